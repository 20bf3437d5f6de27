package com.valsaren.sdk.routecalculation;

/**
 * Errors of a route calculation.
 */
public enum RouteCalculationError {
    /**
     * Used both as the cause of a failed calculation and as a non-fatal error reported during one.
     */
    INVALID_REQUEST,
    MAP_SERVER_IS_UNREACHABLE,
    UNKNOWN_ERROR,
    NO_ROAD_NEAR_WAYPOINT,
    FAILED_TO_SNAP,
    ENVIRONMENT_SHUTDOWN,
    ROUTING_SERVER_IS_UNREACHABLE,
    NO_ROUTE_FOUND,
}
