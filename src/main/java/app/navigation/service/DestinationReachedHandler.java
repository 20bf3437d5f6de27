/*
 * Reacts to the navigation SDK reporting arrival. It publishes a route event for the navigator's
 * current route on the updated-route bus, records the arrival in two logs using the navigator's
 * context, and then stops the route in the navigator's route repository.
 */
package app.navigation.service;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.routenavigation.DestinationReachedListener;

import app.navigation.checker.NavigationLog;
import app.logging.route.TrafficLogger;
import app.event.bus.RouteEvent;
import app.event.bus.RouteEventBuses;

public final class DestinationReachedHandler implements DestinationReachedListener {
    public final NavigationService navigator;

    @Override
    public final void onDestinationReached(MapCoordinates coords) {
        // The current route is read before stopRoute runs, so the event carries the route that was
        // being followed.
        RouteEvent routeEvent = new RouteEvent(NavigationService.getCurrentRoute(navigator), 7);
        RouteEventBuses.getBusUpdated2().subject.onNext(routeEvent);
        NavigationLog.logDestinationReached(navigator.context);
        TrafficLogger.logDestinationReached(navigator.context);
        navigator.getRouteRepository().stopRoute();
        String logTag = NavigationService.getLogTag(navigator);
    }

    public DestinationReachedHandler(NavigationService navigationService) {
        this.navigator = navigationService;
    }
}
