/*
 * Sends an OBU hello through the reconnect task's CITSWebSocketManager. It reads the session id
 * and user id at the moment it runs, so values changed after scheduling are the ones sent.
 */
package app.websocket.reconnect;

import landeto.cits.sdk.core.http.CITSWebSocketManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendObuHelloAction extends Lambda implements Function0 {
  public final WebSocketReconnectTask reconnectTask;

  public SendObuHelloAction(WebSocketReconnectTask webSocketReconnectTask) {
    super(0);
    this.reconnectTask = webSocketReconnectTask;
  }

  @Override
  public Object invoke() {
    CITSWebSocketManager manager = this.reconnectTask.manager;
    manager.sendOBUHello(manager.getSessionId(), this.reconnectTask.manager.getUserId());
    return Unit.INSTANCE;
  }
}
