/*
 * Reacts to a faster-route decision event. Accepted starts navigation with the event's route,
 * declined cancels route calculation, and any other response, such as FASTER_ROUTE_FOUND, is
 * ignored.
 */
package app.navigation.service;

import route.RouteProgress2;
import app.event.bus.AlternativeRouteEvent;
import app.route.model.FasterRouteResponse;

public final class RouteChoiceListener<T> implements rx.functions.Action1 {
    public final NavigationService manager;

    public RouteChoiceListener(NavigationService manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object o) {
        AlternativeRouteEvent state = (AlternativeRouteEvent) o;
        RouteProgress2 route = state.route;
        FasterRouteResponse response = state.alternativeRouteState;
        if (response == FasterRouteResponse.FASTER_ROUTE_ACCEPTED) {
            // An accepted event without a route does nothing.
            if (route != null) {
                this.manager.startNavigation(route);
            }
        } else if (response == FasterRouteResponse.FASTER_ROUTE_DECLINED) {
            this.manager.cancelRouteCalculation();
        }
    }
}
