/*
 * Runnable that checks whether the service has finished registering and, if not, either retries
 * registering the captured registration or restarts the service once the retry limit is passed.
 */
package app.cits.service.events;

import landeto.cits.sdk.core.interfaces.CITSLogger;
import landeto.cits.sdk.core.model.data.CITSRegistration;
import landeto.cits.sdk.core.service.CITSService;

public final class RegistrationRetryRunnable implements Runnable {
  public final CITSService service;
  public final CITSRegistration registration;

  public final void run() {
    // Does nothing once the service is registered, and leaves the attempt counter unchanged.
    if (!this.service.isRegistered) {
      CITSService citsService = this.service;
      // The counter goes up before the check, so starting from 0, runs one through five retry and
      // the sixth run restarts.
      citsService.registrationRetryAttempts++;
      if (citsService.registrationRetryAttempts <= 5) {
        CITSLogger.Companion.logError("CITSService", "Registration timed out, retrying again");
        this.service.registerDevice(registration);
      }
      else {
        CITSLogger.Companion.logError("CITSService", "Registration timed out, restarting service");
        this.service.restart();
      }
    }
  }

  public RegistrationRetryRunnable(CITSService service, CITSRegistration registration) {
    this.service = service;
    this.registration = registration;
  }
}
