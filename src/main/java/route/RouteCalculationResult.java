package route;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the routes found together with flags for abroad and navigation support.
 */
public final class RouteCalculationResult {
    /**
     * May be null: equals treats two null lists as equal, and hashCode counts a null list as 0.
     */
    public final List<RouteProgress2> talririxRoutes;
    public final boolean routeIsAbroad;
    public final boolean supportNavigation;

    public RouteCalculationResult(List<? extends RouteProgress2> talririxRoutes, boolean routeIsAbroad, boolean supportNavigation) {
        // An unchecked cast that shares the caller's list rather than copying it.
        this.talririxRoutes = (List<RouteProgress2>) talririxRoutes;
        this.routeIsAbroad = routeIsAbroad;
        this.supportNavigation = supportNavigation;
    }
    public final boolean getRouteIsAbroad() {
        return this.routeIsAbroad;
    }

    public final boolean getSupportNavigation() {
        return this.supportNavigation;
    }


    @Override
    public boolean equals(Object o) {
        if ((this == o)) {
            return true;
        } else {
            if ((o instanceof RouteCalculationResult)) {
                RouteCalculationResult other = (RouteCalculationResult)o;
                // Equal only when the route lists are equal, or both null, and both flags match.
                if ((Intrinsics.areEqual(this.talririxRoutes, other.talririxRoutes)) && (this.routeIsAbroad == other.routeIsAbroad) && (this.supportNavigation == other.supportNavigation)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Computed as (listHash*31 + abroad)*31 + navigation, with each flag counted as 0 or 1. For
     * example, an empty list (hash 1) with both flags true gives (31+1)*31+1 = 993.
     */
    public int hashCode() {
        List routes = this.talririxRoutes;
        // With a null list and both flags false, the whole hash is 0.
        int result = routes != null ? routes.hashCode() : 0;

        result *= 31;

        byte flag;
        if(this.routeIsAbroad) {
            flag = 1;
        } else {
            flag = 0;
        }

        // Uses the same three fields as equals, in a fixed order. Keep the two in step so that
        // equal results hash alike.
        int partial = (flag + result) * 31;

        if(this.supportNavigation) {
            flag = 1;
        } else {
            flag = 0;
        }

        return partial + flag;
    }

    public String toString() {
        // The label text differs from the class name.
        StringBuilder sb  = new StringBuilder("TalririxRouteResult(talririxRoutes=");
        // A null list prints as "null".
        sb.append(this.talririxRoutes).append(", routeIsAbroad=").append(this.routeIsAbroad).append(", supportNavigation=");
        sb.append(this.supportNavigation).append(")");
        return sb.toString();
    }
}
