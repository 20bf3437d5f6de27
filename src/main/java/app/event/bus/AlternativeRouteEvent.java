/*
 * Value object for an alternative route: the current route progress, the response state of the
 * faster route and the minutes it saves. Only the response state is required; route and
 * minutesFaster may be null.
 */
package app.event.bus;

import route.RouteProgress2;
import app.route.model.FasterRouteResponse;
import kotlin.jvm.internal.Intrinsics;

public final class AlternativeRouteEvent {
    /**
     * These fields are public and mutable. Changing one after the event is stored in a hash-based
     * collection changes its hash code.
     */
    public RouteProgress2 route;
    public FasterRouteResponse alternativeRouteState;
    public Integer minutesFaster;

    public AlternativeRouteEvent(RouteProgress2 route, FasterRouteResponse alternativeRouteState, Integer minutesFaster) {
        if (alternativeRouteState == null) {
            Intrinsics.checkNotNullParameter(null, "alternativeRouteState");
            throw null;
        }
        this.route = route;
        this.alternativeRouteState = alternativeRouteState;
        this.minutesFaster = minutesFaster;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AlternativeRouteEvent) {
                AlternativeRouteEvent other = (AlternativeRouteEvent) o;
                // Equal only when all three fields match, with null counting as equal to null.
                if (Intrinsics.areEqual(route, other.route) && Intrinsics.areEqual(alternativeRouteState, other.alternativeRouteState)
                        && Intrinsics.areEqual(minutesFaster, other.minutesFaster)) {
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
        // Folds the fields with multiplier 31 and counts null as 0. With a null route and
        // minutesFaster of 5, the result is (0 + state hash) * 31 + 5.
        int result = (route != null ? route.hashCode() : 0) * 31;
        FasterRouteResponse alternativeRouteState = this.alternativeRouteState;
        int combined = (result + (alternativeRouteState != null ? alternativeRouteState.hashCode() : 0)) * 31;
        Integer minutesFaster = this.minutesFaster;
        return combined + (minutesFaster != null ? minutesFaster.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AlternativeRouteEvent(navigatorRoute=" + route + ", alternativeRouteState=" + alternativeRouteState
                + ", minutesFaster=" + minutesFaster + ")";
    }

}
