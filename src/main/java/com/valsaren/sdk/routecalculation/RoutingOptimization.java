package com.valsaren.sdk.routecalculation;

/**
 * Enumeration for the optimization of the route.
 */
public enum RoutingOptimization {
    /**
     * Used by default for driving
     */
    FASTEST,

    /**
     * Used for walking as it is the same as SHORTEST for driving.
     * And as the fastest route can be not optimal for walking.
     */
    EASIEST,

    /**
     * This constant has no doc comment of its own; it selects economical routing.
     */
    ECONOMICAL,

    SHORTEST,
}
