/*
 * Builds one log line for a change to a traffic light. The line holds the view or CITS tag, the
 * change type, the geohash, the status value, the start time, the estimated end and the direction,
 * and goes to the shared traffic logger. TrafficLogger.logVri creates one per call and runs it
 * through doAsync.
 */
package app.logging.route;

import landeto.cits.sdk.core.model.response.generalObjects.SignaledLane;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.models.data.cits.CitsTrafficLight;

import org.slf4j.Logger;

public final class VriLogAction extends Lambda implements Function1 {
    public final boolean viewMode;
    public final ChangeType state;
    public final CitsTrafficLight light;

    public VriLogAction(boolean viewMode, ChangeType changeType, CitsTrafficLight citsTrafficLight) {
        super(1);
        this.viewMode = viewMode;
        this.state = changeType;
        this.light = citsTrafficLight;
    }

    @Override
    public Object invoke(Object receiver) {
        if (receiver != null) {
            String prefix = (this.viewMode ? "[VRI-VIEW]" : "[CITS]") + " [" + this.state + "-EVENT] VRI: id: " + this.light.getGeoHash() + " status: ";
            SignaledLane.Status status = this.light.getStatus();
            // A null status throws here, on the background thread, so nothing is logged.
            Intrinsics.checkNotNullExpressionValue(status, "vri.status");
            // Times and direction are joined through their string form; a null one prints as
            // "null".
            String str = prefix + status.getValue() + " start time: " + this.light.getStartTime() + " end time: " + this.light.getEstimatedEnd() + " type: " + this.light.getDirection();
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
