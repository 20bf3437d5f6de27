/*
 * Timer task that re-evaluates its monitor's night mode each time it runs, holding the task's own
 * lock while it does.
 */
package app.monitor;

import java.util.TimerTask;

/**
 * Periodical task used by NightModeMonitor
 *
 */
public class SensorPollTask extends TimerTask {
  public final NightModeMonitor monitor;



  @Override
  public synchronized void run() {
    NightModeMonitor.refresh(monitor);
  }

  public SensorPollTask(NightModeMonitor monitor) {
    this.monitor = monitor;
  }
}
