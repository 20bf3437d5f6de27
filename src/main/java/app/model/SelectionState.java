/*
 * Selection state: several options available, one selected, or none available.
 */
package app.model;

public enum SelectionState {
  MULTIPLE_AVAILABLE,

  SELECTED,

  NONE_AVAILABLE
}
