package com.valsaren.sdk.routenavigation;

/**
  * This listener is invoked when distance to the next direction has changed.
  */
public interface DistanceToNextDirectionChangedListener {
    /**
     * The distance is a whole number of meters, as the parameter name suffix shows.
     */
    void onDistanceToNextDirectionChanged(int distanceToNextDirectionM);
}
