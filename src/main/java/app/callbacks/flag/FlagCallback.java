/*
 * Callback notified with a single boolean when a flag value changes.
 */
package app.callbacks.flag;

public interface FlagCallback {

    void onFlagChanged(boolean flag);
}
