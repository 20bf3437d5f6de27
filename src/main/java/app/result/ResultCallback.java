/*
 * Reports an outcome as a success flag, an integer code and a text.
 */
package app.result;

public interface ResultCallback {
    void onOutcome(boolean b, int code, String text);
}
