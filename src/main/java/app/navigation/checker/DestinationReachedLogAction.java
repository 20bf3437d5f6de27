/*
 * A stateless action that NavigationLog.logDestinationReached hands to doAsync; when invoked with
 * a non-null receiver, it writes the destination-reached tag through the shared navigation logger
 * and does nothing if that logger is null.
 */
package app.navigation.checker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.slf4j.Logger;

public final class DestinationReachedLogAction extends Lambda implements Function1 {
    /**
     * One shared instance, reused on every call.
     */
    public static final DestinationReachedLogAction instance = new DestinationReachedLogAction();

    public DestinationReachedLogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        Logger logger = NavigationLog.logger;
        if (logger != null) {
            logger.info("[DESTINATION_REACHED]");
        }
        return Unit.INSTANCE;
    }
}
