/*
 * Callback that receives a single boolean value through onFlag.
 */
package app.callbacks.location;

public interface BoolCallback {

    void onFlag(boolean flag);
}
