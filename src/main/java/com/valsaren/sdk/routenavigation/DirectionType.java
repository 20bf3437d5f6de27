/*
 * Lists the kinds of direction change a route can report, from start and finish through turns,
 * exits, roundabouts and ferries to waypoints and parking.
 */
package com.valsaren.sdk.routenavigation;

/**
  * Type of the direction change.
  */
public enum DirectionType {
    NONE,
    START,
    FINISH,
    CONTINUE,
    STRAIGHT,
    BEAR_LEFT,
    BEAR_RIGHT,
    KEEP_LEFT,
    KEEP_RIGHT,
    TURN_LEFT,
    TURN_RIGHT,
    U_TURN_LEFT,
    U_TURN_RIGHT,
    EXIT_LEFT,
    EXIT_RIGHT,
    JOIN_LEFT,
    JOIN_RIGHT,
    ROUNDABOUT_CLOCKWISE,
    ROUNDABOUT_ANTICLOCKWISE,
    TAKE_FERRY,
    WAYPOINT_REACHED,
    PARK_AND_PROCEED_BY_FOOT
}
