/*
 * A deferred log action created by NavigationLog.logNavigationStart; it logs a route's encoded
 * polyline under a start tag or a reroute tag, chosen by isStart.
 */
package app.navigation.checker;

import route.RouteProgress2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.slf4j.Logger;

public final class RouteStartLogAction extends Lambda implements Function1 {
    public final boolean isStart;
    public final RouteProgress2 route;

    public RouteStartLogAction(boolean isStart, RouteProgress2 route) {
        super(1);
        this.isStart = isStart;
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
            // With isStart true the line is "[NAVIGATION_START]" plus one space plus the polyline;
            // with false it is "[REROUTING]" plus one space plus the polyline.
            logger.info(new StringBuilder().append(this.isStart ? "[NAVIGATION_START]" : "[REROUTING]")
                    .append(' ')
                    .append(NavigationLog.encodeRoute(this.route.parts))
                    .toString());
        }
        return Unit.INSTANCE;
    }
}
