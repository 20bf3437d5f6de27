/*
 * Runnable that starts the captured service when run, so a service start can be posted to a
 * handler or executor.
 */
package app.cits.service.events;

import landeto.cits.sdk.core.service.CITSService;

public final class ServiceStartRunnable implements Runnable {
  public final CITSService service;

  public final void run() {
    this.service.startService();
  }

  // the second argument is not used
  public ServiceStartRunnable(CITSService service, String reason) {
    this.service = service;
  }
}
