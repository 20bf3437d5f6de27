/*
 * Callback for received text messages and for a connection opening or closing.
 */
package landeto.cits.sdk.core.http;

public interface CITSWebSocketMessageCallback {
    void onMessage(String message);

    void onConnected();

    void onDisconnected();
}
