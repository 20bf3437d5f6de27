/*
 * Writes one line to the shared traffic logger when navigation starts or a route is recalculated.
 * TrafficLogger.logNavigation creates one per call and runs it through doAsync.
 */
package app.logging.route;

import app.navigation.checker.NavigationLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.slf4j.Logger;

import route.RouteProgress2;

public final class NavigationLogAction extends Lambda implements Function1 {
    public final boolean starting;
    public final RouteProgress2 path;

    public NavigationLogAction(boolean starting, RouteProgress2 path) {
        super(1);
        this.starting = starting;
        this.path = path;
    }

    @Override
    public Object invoke(Object receiver) {
        if (receiver != null) {
            Logger logger = TrafficLogger.logger;
            if (logger != null) {
                // A true starting gives the navigation-start tag, a false one the rerouting tag.
                // path.parts is encoded only when the task runs, not when it is created.
                logger.info((this.starting ? "[NAVIGATION_START]" : "[REROUTING]") + ' ' + NavigationLog.encodeRoute(this.path.parts));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
