/*
 * Logs a route change caused by traffic. The tag is wrapped in LocalizedText, the encoded route
 * parts are appended, and the text goes to the shared traffic logger. TrafficLogger.logRerouting
 * creates one per call and runs it in the background through doAsync.
 */
package app.logging.route;

import app.navigation.checker.NavigationLog;
import app.util.LocalizedText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.slf4j.Logger;

import route.RouteProgress2;

public final class ReroutingLogAction extends Lambda implements Function1 {
    public final RouteProgress2 path;

    public ReroutingLogAction(RouteProgress2 newRoute) {
        super(1);
        this.path = newRoute;
    }

    @Override
    public Object invoke(Object receiver) {
        if (receiver != null) {
            Logger logger = TrafficLogger.logger;
            if (logger != null) {
                logger.info(LocalizedText.of("[REROUTING_BY_TRAFFIC] ").append(NavigationLog.encodeRoute(this.path.parts)).toString());
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
