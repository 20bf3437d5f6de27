/*
 * Trip states, each carrying a fixed lowercase text in the public label field.
 */
package app.model;

public enum TripState {
  DRIVING("driving"),
  ARRIVED("arrived"),
  ABORTED("aborted"),
  CLOSED("closed")
  ;

  public final String label;

  TripState(String label) {
    this.label = label;
  }
}
