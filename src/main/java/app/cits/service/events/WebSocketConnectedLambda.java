/*
 * Callback for a new WebSocket connection: it logs the connection and then registers the device
 * with the service's current registration, so each connection is followed by a registration
 * attempt.
 */
package app.cits.service.events;

import landeto.cits.sdk.core.interfaces.CITSLogger;
import landeto.cits.sdk.core.service.CITSService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebSocketConnectedLambda extends Lambda implements Function0 {
  public final CITSService service;

  public Object invoke() {
    CITSLogger.Companion.logInfo("CITSService", "WebSocket connected");
    this.service.registerDevice(this.service.getRegistration());
    return Unit.INSTANCE;
  }

  public WebSocketConnectedLambda(CITSService service) {
    super(0);
    this.service = service;
  }
}
