/*
 * On a traffic reroute, first adopts the SDK's new route as the current progress, keeping the
 * index, logging it and publishing an update. When a faster route is possible, it picks the
 * alternative with the largest whole-minute saving over that new route. The saving must exceed the
 * manager's getMaxRetries value. The chosen route is published on the alternative-routes bus as
 * FASTER_ROUTE_FOUND with its saving, then logged.
 */
package app.navigation.service;

import android.content.Context;

import com.valsaren.sdk.routecalculation.Route;
import com.valsaren.sdk.routenavigation.ReroutingByTrafficListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import route.RouteProgress2;
import app.event.bus.AlternativeRouteEvent;
import app.event.bus.RouteEvent;
import app.event.bus.RouteEventBuses;
import app.route.model.FasterRouteResponse;
import app.navigation.checker.NavigationLog;
import app.logging.route.TrafficLogger;

import nl.talririx.fmcore.data.routes.BaseRoute;
import nl.talririx.fmcore.models.data.routes.NavigationRoute;

public final class TrafficReroutingListener implements ReroutingByTrafficListener {
    public final NavigationService manager;

    public TrafficReroutingListener(NavigationService manager) {
        this.manager = manager;
    }

    @Override // com.valsaren.sdk.routenavigation.ReroutingByTrafficListener
    public final void onReroutingByTrafficOccurred(int i, int i2, Route route, boolean isFasterRoutePossible, ArrayList<Route> alternativeRoutes) {
        RouteProgress2 currentRoute = NavigationService.getCurrentRoute(this.manager);
        // The index is read before the current route is replaced, and it is reused for both new
        // progress objects.
        Integer currentIndex = currentRoute != null ? currentRoute.currentIndex : null;
        NavigationService navigationService = this.manager;
        Context context = this.manager.context;
        // Description and display name are copied only onto the faster candidate, not onto this
        // route.
        RouteProgress2 routeObject = new RouteProgress2(context, new NavigationRoute(route));
        if (currentIndex != null) {
            routeObject.currentIndex = currentIndex;
        }
        Context routeContext = routeObject.context;
        NavigationLog.logNavigationStart(routeContext, routeObject, false);
        TrafficLogger.logNavigation(routeObject.context, routeObject, false);
        NavigationService.setCurrentRoute(navigationService, routeObject);
        RouteEventBuses.getBusUpdated2().subject.onNext(new RouteEvent(NavigationService.getCurrentRoute(this.manager), 4));
        if (isFasterRoutePossible) {
            // Pick the alternative that saves the most minutes above the threshold
            Route faster = null;
            int bestMinutes = 0;
            for (Route it : alternativeRoutes) {
                // Minutes are truncated: a 359 s difference gives 5, and a slower alternative
                // gives a negative value.
                int actualMinutesFaster = (int) TimeUnit.SECONDS.toMinutes((long) (route.getEstimatedTime() - it.getEstimatedTime()));
                // With getMaxRetries at 2, savings of 3 and 6 minutes select the 6-minute route,
                // and a 2-minute saving is rejected because 2 - 2 is 0. On a tie, the strict
                // comparison keeps the earlier route.
                if (actualMinutesFaster - NavigationService.getMaxRetries(this.manager) > 0 && actualMinutesFaster > bestMinutes) {
                    faster = it;
                    bestMinutes = actualMinutesFaster;
                }
            }
            if (faster != null) {
                BaseRoute fasterRoute = new NavigationRoute(faster);
                RouteProgress2 existingRoute = NavigationService.getCurrentRoute(this.manager);
                // The current progress here is the one set just above, so its description and name
                // come from the new SDK route's model.
                if (!(existingRoute == null || existingRoute.route == null)) {
                    fasterRoute.setDescription(existingRoute.route.getDescription());
                    fasterRoute.setDisplayName(existingRoute.route.getDisplayName());
                }
                Context context2 = this.manager.context;
                RouteProgress2 newFastestRoute = new RouteProgress2(context2, fasterRoute);
                if (currentIndex != null) {
                    newFastestRoute.currentIndex = currentIndex;
                }
                // The saving in minutes travels with the event, next to the candidate progress.
                RouteEventBuses.getBusAlternativeRoutes().subject.onNext(new AlternativeRouteEvent(newFastestRoute, FasterRouteResponse.FASTER_ROUTE_FOUND, Integer.valueOf(bestMinutes)));
                NavigationLog.logReroute(this.manager.context, newFastestRoute);
                TrafficLogger.logRerouting(this.manager.context, newFastestRoute);
                StringBuilder sb = new StringBuilder("Found a faster route by ");
                sb.append(bestMinutes);
                sb.append(" minutes");
            }
        }
    }
}
