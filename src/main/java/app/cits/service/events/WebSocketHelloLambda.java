/*
 * Callback that sends the hello message over the service's WebSocket with the session and user IDs
 * of the current registration. It then passes that same session ID to the fleet message manager.
 */
package app.cits.service.events;

import landeto.cits.sdk.core.service.CITSService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebSocketHelloLambda extends Lambda implements Function0 {
  public final CITSService service;

  public Object invoke() {
    this.service.webSocketManager.sendOBUHello(this.service.getRegistration().getSessionId(),
        this.service.getRegistration().getUserId());
    // The fleet manager gets the same session ID that the hello just sent.
    this.service.getFleetMessageManager().setSessionId(this.service.getRegistration().getSessionId());
    return Unit.INSTANCE;
  }

  public WebSocketHelloLambda(CITSService service) {
    super(0);
    this.service = service;
  }
}
