/*
 * Runnable that asks the captured health-check task to restart the service and its connections, so
 * the restart can be posted or scheduled.
 */
package app.cits.service.tasks;

import landeto.cits.sdk.core.service.task.CITSHealthCheckTask;

public final class ServiceRestartRunnable implements Runnable {
  public final CITSHealthCheckTask task;

  public final void run() {
    this.task.restartServiceAndConnections();
  }

  public ServiceRestartRunnable(CITSHealthCheckTask task) {
    this.task = task;
  }
}
