package app.websocket.reconnect;

import landeto.cits.sdk.core.http.CITSWebSocketManager;
import landeto.cits.sdk.core.http.CITSWebSocketManager$webSocketListener$1;
import landeto.cits.sdk.core.interfaces.CITSLogger;

public final class WebSocketReconnectTask implements Runnable {
  public final CITSWebSocketManager$webSocketListener$1 listener;

  public WebSocketReconnectTask(CITSWebSocketManager$webSocketListener$1 webSocketListener) {
    this.listener = webSocketListener;
  }

  @Override
  public final void run() {
    CITSLogger.Companion.logInfo("WebSocketManager", "Waited 5000 ms to reconnect websocket");
    // Without the OBU proxy, whatever temporaryConnectCallback already holds is passed on
    // unchanged.
    if (this.listener.this$0.getUsingOBUProxy()) {
      this.listener.this$0.temporaryConnectCallback = new SendObuHelloAction(this);
    }
    CITSWebSocketManager manager = this.listener.this$0;
    manager.connectWebSocket(CITSWebSocketManager.access$getBaseURL$p(manager), this.listener.this$0.getUsingOBUProxy(), CITSWebSocketManager.access$getMessageCallback$p(this.listener.this$0), this.listener.this$0.temporaryConnectCallback);
  }
}
