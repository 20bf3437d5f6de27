/*
 * Rx callback for route events that hands each event's route to the fragment, first resuming user
 * following when the route state equals 3.
 */
package app.mapscreen.listeners;

import app.event.bus.RouteEvent;

import rx.functions.Action1;

public final class RouteUpdateCallback implements Action1<RouteEvent> {
    public final BaseMapFragment owner;

    @Override
    public void call(RouteEvent routeEvent) {
        if (routeEvent.routeState == 3) {
            owner.followUserPosition();
        }

        owner.onRouteUpdate(routeEvent.route);
    }

    public RouteUpdateCallback(BaseMapFragment baseMapFragment) {
        this.owner = baseMapFragment;
    }
}
