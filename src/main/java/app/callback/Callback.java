/*
 * Single-method callback that signals a result without carrying any data.
 */
package app.callback;

public interface Callback {
    void onResult();
}
