/*
 * Formats one log line for a change to a traffic-light priority and writes it to the shared
 * traffic logger. TrafficLogger.logTlcPriority creates it and runs it through doAsync.
 */
package app.logging.route;

import landeto.cits.sdk.core.model.response.TLCPriority;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.slf4j.Logger;

public final class TlcPriorityLogAction extends Lambda implements Function1 {
    public final boolean viewMode;
    public final ChangeType state;
    public final TLCPriority priority;

    public TlcPriorityLogAction(boolean viewMode, ChangeType changeType, TLCPriority tlcPriority) {
        super(1);
        this.viewMode = viewMode;
        this.state = changeType;
        this.priority = tlcPriority;
    }

    @Override
    public Object invoke(Object receiver) {
        if (receiver != null) {
            // The line is built even when no logger exists. With viewMode false, state UPDATE,
            // eventID 7 and tlc 12 it reads "[CITS] [UPDATE-EVENT] TLCPriority: [id 7] [tlc 12]".
            String str = (this.viewMode ? "[VRI-VIEW]" : "[CITS]") + " [" + this.state + "-EVENT] TLCPriority: [id " + this.priority.eventID + "] [tlc " + this.priority.tlc + ']';
            Logger logger = TrafficLogger.logger;
            if (logger != null) {
                logger.info(str);
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
