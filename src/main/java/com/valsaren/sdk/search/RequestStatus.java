package com.valsaren.sdk.search;

/**
 * Status of a search request.
 */
public enum RequestStatus {
  /**
   * Inactive Request (before calling {@link Request#start(Request.CompletionListener)})
   */
  NONE,
  /**
   * Pending Request (after calling {@link Request#start(Request.CompletionListener)})
   */
  PROCEEDING,
  /**
   * Finished Request (when place result is sent to the user)
   */
  SUCCESS,
  /**
   * Canceled Request
   */
  CANCELED,
  /**
   * Failed Request
   */
  FAILED
}
