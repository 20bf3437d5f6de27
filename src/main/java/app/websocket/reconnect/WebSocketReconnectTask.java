/*
 * Reconnects the websocket after logging the wait, using the manager's stored base URL, proxy flag
 * and callbacks.
 */
package app.websocket.reconnect;

import landeto.cits.sdk.core.http.CITSWebSocketManager;
import landeto.cits.sdk.core.interfaces.CITSLogger;

public final class WebSocketReconnectTask implements Runnable {
  public final CITSWebSocketManager manager;

  public WebSocketReconnectTask(CITSWebSocketManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    CITSLogger.Companion.logInfo("WebSocketManager", "Waited 5000 ms to reconnect websocket");
    if (this.manager.getUsingOBUProxy()) {
      // This must happen before the connect call, which reads getTemporaryConnectCallback; without
      // the proxy, whatever callback is already stored is passed unchanged.
      this.manager.setTemporaryConnectCallback(new SendObuHelloAction(this));
    }
    CITSWebSocketManager manager = this.manager;
    manager.connectWebSocket(manager.getBaseURL(), this.manager.getUsingOBUProxy(), this.manager.getMessageCallback(), this.manager.getTemporaryConnectCallback());
  }
}
