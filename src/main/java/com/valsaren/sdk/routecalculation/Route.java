package com.valsaren.sdk.routecalculation;

import com.valsaren.sdk.common.MapCoordinates;

import java.util.ArrayList;

/**
 * A calculated route; instances are created by native code.
 */
public abstract class Route {
    /**
     * Both durations are in seconds, so the traffic delay is their difference, e.g. 900 - 780 =
     * 120 s, but only when the second is above 0.
     */
    public abstract String getName();

    /** Length of the route in meters. */
    public abstract int getLength();

    /** Estimated travel time in seconds, traffic delays included. */
    public abstract int getEstimatedTime();

    /** Estimated travel time in seconds without traffic delays; 0 or less when not computed. */
    public abstract int getEstimatedTimeIgnoringTrafficDelay();

    /** The points of the route, in driving order. */
    public abstract ArrayList<MapCoordinates> getGeometry();
}
