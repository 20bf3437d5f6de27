/*
 * Handles a priority result passed as a one-argument Kotlin function: it logs the priority, stores
 * it on the service and its GPS task, updates the registration, clears the requesting flag, and
 * then runs an optional follow-up callback.
 */
package app.cits.service.events;

import landeto.cits.sdk.core.interfaces.CITSLogger;
import landeto.cits.sdk.core.manager.CITSPriorityManager;
import landeto.cits.sdk.core.service.CITSService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PriorityResultCallback extends Lambda implements Function1 {
  public final Function0 callback;

  public final CITSService service;

  public Object invoke(Object obj) {
    CITSPriorityManager.Priority priority = (CITSPriorityManager.Priority)obj;
    CITSLogger.Companion.logInfo("CITSService", "Priority result obtained: " + priority);
    this.service.priority = priority;
    this.service.gpsTask.setServicePriority(priority);
    // Re-reads the field after assigning it. A null result skips the registration update but still
    // clears the flag and runs the callback.
    CITSPriorityManager.Priority storedPriority = this.service.priority;
    if (storedPriority != null) {
      this.service.updateRegistrationWithPriorityResult(this.service.getRegistration(), storedPriority);
    }
    // Cleared before the follow-up runs, so the callback sees the request as finished.
    this.service.isRequestingPriority = false;
    Function0 onResult = this.callback;
    if (onResult != null) {
      onResult.invoke();
    }
    return Unit.INSTANCE;
  }

  public PriorityResultCallback(CITSService service, Function0 callback) {
    // Arity 1 matches the single argument of Function1.
    super(1);
    this.service = service;
    this.callback = callback;
  }
}
