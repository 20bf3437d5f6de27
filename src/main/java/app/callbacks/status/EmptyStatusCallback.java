/*
 * Callback notified with a ResultCode value when a state changes.
 */
package app.callbacks.status;

public interface EmptyStatusCallback {
    void onStateChanged(ResultCode state);
}
