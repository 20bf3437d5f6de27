/*
 * Enumerates the five outcome values passed to EmptyStatusCallback.onStateChanged.
 */
package app.callbacks.status;

public enum ResultCode {
    SUCCESS,
    FAIL,
    REDRAW,
    NO_USER_LOCATION,
    NO_REDRAW_NEEDED
}
