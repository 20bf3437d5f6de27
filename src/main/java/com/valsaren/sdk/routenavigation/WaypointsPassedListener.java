package com.valsaren.sdk.routenavigation;

import com.valsaren.sdk.routecalculation.RoutePlanPoint;

import java.util.ArrayList;

/**
 * Listener of waypoints of the route being passed by the navigator.
 */
public interface WaypointsPassedListener {

    /**
     * Called when some waypoints have been passed.
     * @param numPassedWaypoints The number of waypoints passed.
     * @param remainingWaypoints Route plan points not passed yet.
     */
    void onWaypointsPassed(int numPassedWaypoints, ArrayList<RoutePlanPoint> remainingWaypoints);

}
