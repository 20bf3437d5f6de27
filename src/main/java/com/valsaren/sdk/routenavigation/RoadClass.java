package com.valsaren.sdk.routenavigation;

/**
  * Class of a road.
  */
public enum RoadClass {
    /** Road class is not specified. */
    UNDEFINED,
    /**
     * Ordered roughly from major to minor roads, so the ordinal order of the constants matters if
     * anything compares them.
     */
    MOTORWAYS,
    PRIMARY_A_ROADS,
    /**
     * The spelling is part of the public enum name; renaming it would break callers and any
     * name-based mapping.
     */
    SECODARY_A_ROADS,
    B_ROADS,
    FC4,
    FC5,
    FC6,
    FC7,
    /** Roads not categorized in any of the other classes */
    UNCLASSIFIED
}
