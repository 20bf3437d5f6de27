/*
 * Carries a failure reason and a message to onRequestFailed. The one-argument constructor stores
 * an empty message rather than null.
 */
package com.valsaren.sdk.search;

import java.util.Locale;

/**
 * Object that contains error message and type is passed to error listener in
 * {@link Request.CompletionListener#onRequestFailed}
 */
public final class RequestError {
  public RequestFailureReason getFailureReason() {
    return failureReason;
  }

  public String getMessage() {
    return message;
  }

  public final RequestFailureReason failureReason;
  public final String message;

  public RequestError(RequestFailureReason failureReason) {
    this.failureReason = failureReason;
    this.message = "";
  }

  public RequestError(RequestFailureReason failureReason, String message) {
    this.failureReason = failureReason;
    this.message = message;
  }

  @Override public String toString() {
    // Locale.US keeps the formatting fixed whatever the device locale is.
    return String.format(Locale.US, "[(RequestError) Reason: %s; message: %s]", failureReason, message);
  }
}
