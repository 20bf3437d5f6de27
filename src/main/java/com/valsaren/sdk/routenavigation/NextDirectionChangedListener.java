package com.valsaren.sdk.routenavigation;

/**
  * This listener is invoked after next direction has changed.
  */
public interface NextDirectionChangedListener {
    /**
     * The second argument is the distance to the new direction, in meters.
     */
    void onNextDirectionChanged(Direction direction, int distanceToDirectionM);
}
