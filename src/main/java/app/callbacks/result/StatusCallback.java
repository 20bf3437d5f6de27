/*
 * Callback reporting a boolean isPrevious flag together with an integer code.
 */
package app.callbacks.result;

public interface StatusCallback {

    void onStatus(boolean isPrevious, int code);

}
