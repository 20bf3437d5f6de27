/*
 * A deferred log action created by NavigationLog.logReroute; when invoked with a non-null
 * receiver, it logs the traffic-reroute tag followed by the route's parts encoded as a polyline by
 * NavigationLog.encodeRoute.
 */
package app.navigation.checker;

import route.RouteProgress2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.slf4j.Logger;

public final class RerouteLogAction extends Lambda implements Function1 {
    public final RouteProgress2 route;

    public RerouteLogAction(RouteProgress2 route) {
        super(1);
        // The route is held by reference, and its parts are read only when invoke runs.
        this.route = route;
    }

    @Override
    public Object invoke(Object receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        Logger logger = NavigationLog.logger;
        if (logger != null) {
            logger.info(new StringBuilder().append("[REROUTING_BY_TRAFFIC] ")
                    .append(NavigationLog.encodeRoute(this.route.parts))
                    .toString());
        }
        return Unit.INSTANCE;
    }
}
