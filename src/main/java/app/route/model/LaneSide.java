/*
 * Three lane positions: left lane, any middle lane or right lane.
 */
package app.route.model;

public enum LaneSide {
    LEFT_LANE,
    ANY_MIDDLE_LANE,
    RIGHT_LANE
}
