/*
 * Handles the end of an SDK reroute. It wraps the new route, carries over the description, display
 * name and current index from the current progress, logs a navigation start, makes it the current
 * route and publishes an update. A null route is ignored, and the start of rerouting does nothing.
 */
package app.navigation.service;

import android.content.Context;

import com.valsaren.sdk.routecalculation.Route;
import com.valsaren.sdk.routenavigation.ReroutingListener;

import route.RouteProgress2;
import app.event.bus.RouteEvent;
import app.event.bus.RouteEventBuses;
import app.navigation.checker.NavigationLog;
import app.logging.route.TrafficLogger;

import nl.talririx.fmcore.data.routes.BaseRoute;
import nl.talririx.fmcore.models.data.routes.NavigationRoute;

public final class ReroutingCallback implements ReroutingListener {
    public final NavigationService manager;

    public ReroutingCallback(NavigationService manager) {
        this.manager = manager;
    }

    @Override // com.valsaren.sdk.routenavigation.ReroutingListener
    public void onReroutingStarted() {
    }

    @Override // com.valsaren.sdk.routenavigation.ReroutingListener
    public void onReroutingFinished(Route route) {
        if (route == null) {
            return;
        }
        RouteProgress2 currentProgress = NavigationService.getCurrentRoute(this.manager);
        // The index is read before the current route is replaced, so the new progress continues at
        // the same position.
        Integer currentIndex = currentProgress != null ? currentProgress.currentIndex : null;
        BaseRoute navigationRoute = new NavigationRoute(route);
        if (!(NavigationService.getCurrentRoute(this.manager) == null || NavigationService.getCurrentRoute(this.manager).route == null)) {
            navigationRoute.setDescription(NavigationService.getCurrentRoute(this.manager).route.getDescription());
            navigationRoute.setDisplayName(NavigationService.getCurrentRoute(this.manager).route.getDisplayName());
        }
        RouteProgress2 nextRoute = new RouteProgress2(this.manager.context, navigationRoute);
        if (currentIndex != null) {
            nextRoute.currentIndex = currentIndex;
        }
        Context routeContext = nextRoute.context;
        // Both loggers receive false for this rerouted start.
        NavigationLog.logNavigationStart(routeContext, nextRoute, false);
        TrafficLogger.logNavigation(nextRoute.context, nextRoute, false);
        NavigationService.setCurrentRoute(this.manager, nextRoute);
        // The current route is read back after being set, so the event carries the new progress.
        RouteEventBuses.getBusUpdated2().subject.onNext(new RouteEvent(NavigationService.getCurrentRoute(this.manager), 4));
    }
}
