/*
 * Mutable value that pairs route progress, which may be null, with an int route state.
 * RouteStateText.describeState gives the labels for that state.
 */
package app.event.bus;

import route.RouteProgress2;
import kotlin.jvm.internal.Intrinsics;

public final class RouteEvent {

    public RouteEvent(RouteProgress2 route, int routeState) {
        this.route = route;
        this.routeState = routeState;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RouteEvent) {
                RouteEvent other = (RouteEvent) o;
                if (Intrinsics.areEqual(route, other.route) && routeState == other.routeState) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RouteProgress2 route = this.route;
        // The route hash times 31 plus the state, with a null route counted as 0. For example, a
        // null route with state 4 hashes to 4.
        return (route != null ? route.hashCode() : 0) * 31 + routeState;
    }

    @Override
    public String toString() {
        return "RouteEvent(navigatorRoute=" + route + ", routeState=" + routeState + ")";
    }

    public RouteProgress2 route;
    public int routeState;

}
