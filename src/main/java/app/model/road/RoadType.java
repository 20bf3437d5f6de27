/*
 * Road categories plus unknown, grayed-out and placeholder kinds.
 */
package app.model.road;

public enum RoadType {
  HECTOMETER,
  A_ROAD,
  N_ROAD,
  B_ROAD,
  R_ROAD,
  E_ROAD,
  S_ROAD,
  UNKNOWN,
  GRAYED_OUT,
  PLACEHOLDER_ROAD,
  PLACEHOLDER_HECTOMETER
}
