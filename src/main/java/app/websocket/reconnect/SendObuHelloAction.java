package app.websocket.reconnect;

import landeto.cits.sdk.core.http.CITSWebSocketManager;

import m.Unit;
import m.c.a.Function0;
import m.c.b.Lambda;

/**
 * Runs as the connect callback after a proxied reconnect, so the OBU hello is sent on the new
 * socket using the manager's current session id and user id.
 */
public final class SendObuHelloAction extends Lambda implements Function0 {
  public final WebSocketReconnectTask this$0;

  public SendObuHelloAction(WebSocketReconnectTask webSocketReconnectTask) {
    super(0);
    this.this$0 = webSocketReconnectTask;
  }

  @Override
  public Object invoke() {
    CITSWebSocketManager manager = this.this$0.listener.this$0;
    manager.sendOBUHello(manager.sessionId, this.this$0.listener.this$0.userId);
    return Unit.INSTANCE;
  }
}
