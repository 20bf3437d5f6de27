package com.valsaren.sdk.routenavigation;

/**
  * Type of the way this road is used.
  */
public enum RoadUsage {
    /** Road is standard road. */
    COMMON,
    /** Road is ramp. */
    RAMP,
    /** Road is part of roundabout. */
    ROUNDABOUT,
    /** Road is ferry. */
    FERRY,
    /** Road information is not available. */
    UNDEFINED
}
