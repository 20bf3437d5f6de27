package com.valsaren.sdk.routenavigation;

/**
  * This listener is invoked after position on route, next direction or distance
  * in meters to it were changed.
  */
public interface NavigationInfoChangedListener {
    /**
     * Combines next-direction and position updates; the distance is to the given direction, in
     * meters.
     */
    void onNavigationInfoChanged(Direction direction, int distance, PositionOnRoute position);
}
