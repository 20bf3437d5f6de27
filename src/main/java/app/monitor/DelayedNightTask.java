/*
 * Timer task that applies a pending light-sensor change: it stores the new darkness flag,
 * re-evaluates night mode and empties the monitor's timer slot so a later change can schedule
 * again.
 */
package app.monitor;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Task used by NightModeMonitor
 *
 */
public class DelayedNightTask extends TimerTask {
  public final NightModeMonitor monitor;
  public final boolean nightOn;



  @Override
  public void run() {
    NightModeMonitor.setNight(monitor, nightOn);
    NightModeMonitor.refresh(monitor);
    NightModeMonitor.setTimer(monitor, (Timer)null);
  }

  public DelayedNightTask(NightModeMonitor monitor, boolean nightOn) {
    this.monitor = monitor;
    this.nightOn = nightOn;
  }

}
