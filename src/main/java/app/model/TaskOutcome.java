/*
 * Task results: success, canceled by the user or by the program, or error.
 */
package app.model;

public enum  TaskOutcome {
  SUCCESS, USER_CANCELED, PROG_CANCELED, ERROR
}
