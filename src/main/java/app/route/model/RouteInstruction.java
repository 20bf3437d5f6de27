package app.route.model;

/**
 * Kinds of maneuver a route instruction can announce.
 */
public enum RouteInstruction {
    /**
     * Declaration order defines ordinal values, so add new kinds at the end if ordinals are
     * stored.
     */
    NONE, START, FINISH, CONTINUE, STRAIGHT, BEAR_LEFT, BEAR_RIGHT, KEEP_LEFT, KEEP_RIGHT, TURN_LEFT, TURN_RIGHT, U_TURN_LEFT, U_TURN_RIGHT, EXIT_LEFT, EXIT_RIGHT, JOIN_LEFT, JOIN_RIGHT, ROUNDABOUT_CLOCKWISE, ROUNDABOUT_ANTICLOCKWISE, TAKE_FERRY, WAYPOINT_REACHED, PARK_AND_PROCEED_BY_FOOT, STRAIGHT_AHEAD
}
