/*
 * Result of an email check: accepted, unknown address, or another error.
 */
package app.model;

public enum EmailCheckResult {
  RESULT_OK,

  ERROR_UNKNOWN_EMAIL,

  ERROR_OTHER
}
