/*
 * Holds an immutable pair of flags that decide whether the route polyline and the destination flag
 * are removed once the destination is reached. RouteNavigator accepts and returns it through its
 * route visualization settings setter and getter.
 */
package com.valsaren.sdk.routenavigation;

/**
 * Settings specifying how a route is visualized.
 */
public final class RouteVisualizationSettings {

    /**
     * Remove the route's polyline after reaching destination.
     */
    public final boolean removeRoutePolylineOnceDestinationIsReached;

    /**
     * Remove the destination flag after reaching destination.
     */
    public final boolean removeDestinationFlagOnceDestinationIsReached;

    /**
     * Both flags are set only here and are final, so changing a setting means building a new
     * instance and passing it to the navigator.
     */
    public RouteVisualizationSettings(
            boolean removeRoutePolylineOnceDestinationIsReached,
            boolean removeDestinationFlagOnceDestinationIsReached) {
        this.removeRoutePolylineOnceDestinationIsReached = removeRoutePolylineOnceDestinationIsReached;
        this.removeDestinationFlagOnceDestinationIsReached = removeDestinationFlagOnceDestinationIsReached;
    }

    public boolean getRemoveRoutePolylineOnceDestinationIsReached() {
        return removeRoutePolylineOnceDestinationIsReached;
    }

    public boolean getRemoveDestinationFlagOnceDestinationIsReached() {
        return removeDestinationFlagOnceDestinationIsReached;
    }

    @Override
    public String toString() {
        return "RouteVisualizationSettings{" +
                "removeRoutePolylineOnceDestinationIsReached=" + removeRoutePolylineOnceDestinationIsReached +
                ",removeDestinationFlagOnceDestinationIsReached=" + removeDestinationFlagOnceDestinationIsReached +
                "}";
    }
}
