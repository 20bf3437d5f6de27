/*
 * Outcomes an action can report, including no internet and finished loading.
 */
package app.model;

public enum ActionResult {

  ACTION_FAILED,

  ACTION_SUCCESS,

  ACTION_FAILED_FIRST_TRY,

  NO_INTERNET,

  FINISHED_LOADING


}
