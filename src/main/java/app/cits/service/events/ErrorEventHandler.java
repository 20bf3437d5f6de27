/*
 * Reacts to an error event from the server for the service it holds: an unregistered-client error
 * starts a recovery, and any other error type is only logged with the type appended. It implements
 * a one-argument Kotlin function, so it can be passed wherever an (ErrorType) -> Unit callback is
 * expected, and it always returns Unit.
 */
package app.cits.service.events;

import landeto.cits.sdk.core.interfaces.CITSLogger;
import landeto.cits.sdk.core.model.response.special.ErrorType;
import landeto.cits.sdk.core.service.CITSService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorEventHandler extends Lambda<Unit> implements Function1<ErrorType, Unit> {
  public final CITSService service;

  public Unit invoke(ErrorType obj) {
    ErrorType errorType = (ErrorType) obj;
    // Throws if the event is null, before its type is read.
    Intrinsics.checkParameterIsNotNull(errorType, "errorEvent");
    if (errorType.typeOfError == ErrorType.TypeOfError.ErrorClientUnregistered) {
      // Behind the OBU proxy only a new registration is sent; otherwise the whole service is
      // restarted.
      if (this.service.usingOBUProxy) {
        CITSLogger.Companion.logError("CITSService", "Client is unregistered from server, but session was still active. Sending new registration now..");
        this.service.register();
      }
      else {
        CITSLogger.Companion.logError("CITSService", "Client is unregistered from server, but session was still active. Restarting service now..");
        this.service.restart();
      }
    }
    else {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("Error obtained from server: ");
      stringBuilder.append(errorType.typeOfError);
      CITSLogger.Companion.logError("CITSService", stringBuilder.toString());
    }
    return Unit.INSTANCE;
  }

  public ErrorEventHandler(CITSService service) {
    super(1);
    this.service = service;
  }
}
