package com.valsaren.sdk.routenavigation;

/**
  * State of agreement between calculated route and movement.
  */
public enum OnRouteState {
    ON_ROUTE,
    OFF_ROUTE,
    /**
     * Used when agreement with the route cannot be judged, which is neither on nor off route.
     */
    UNDEFINED
}
