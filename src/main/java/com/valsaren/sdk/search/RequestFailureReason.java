package com.valsaren.sdk.search;

/**
 * Reasons why a request failed.
 */
public enum RequestFailureReason {
  /**
   * Indicate that operation failed because of unknown reason
   */
  UNKNOWN,

  /**
   * Indicate that the request was started while it was still in progress
   */
  ALREADY_IN_PROGRESS
}
