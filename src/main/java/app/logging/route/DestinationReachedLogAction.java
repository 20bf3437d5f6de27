package app.logging.route;

import m.Unit;
import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;

import org.slf4j.Logger;

/**
 * Stateless, so one shared instance serves every destination-reached log call.
 */
public final class DestinationReachedLogAction extends Lambda implements Function1 {
    public static final DestinationReachedLogAction instance = new DestinationReachedLogAction();

    public DestinationReachedLogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        if (receiver != null) {
            Logger logger = TrafficLogger.logger;
            // Nothing is logged when no logger is present.
            if (logger != null) {
                logger.info("[DESTINATION_REACHED]");
            }
            return Unit.INSTANCE;
        }
        Intrinsics.a("receiver$0");
        throw null;
    }
}
