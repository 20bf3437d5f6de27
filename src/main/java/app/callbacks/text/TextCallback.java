/*
 * Callback that receives a single String value through onText.
 */
package app.callbacks.text;

public interface TextCallback {
    void onText(String obj);
}
