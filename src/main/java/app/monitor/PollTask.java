package app.monitor;

import java.util.TimerTask;

/**
 * Periodical task used by [LocationMonitor]
 *
 */
public class PollTask extends TimerTask {
  public final LocationMonitor monitor;

  /**
   * Main task method
   */
  @Override
  public void run() {
    // Nothing happens, and the tick count stays the same, while the monitor is disabled or active.
    if (LocationMonitor.isEnabled(monitor) && !LocationMonitor.isActive(monitor)) {
      // With (tickCount - 1) % n == 0, ticks 1, 1+n, 1+2n and so on trigger; with n = 1 every tick
      // matches. This adds the current location, which may be null if it was already added.
      if ((LocationMonitor.getTickCount(monitor) - 1) % LocationMonitor.getFastInterval(monitor) == 0L) {
        monitor.locator.addLocation(LocationMonitor.getLocation(monitor));
        // Clearing the location marks it as sent, so a stale fix is not added twice.
        LocationMonitor.setLocation(monitor, null);
      }

      if ((LocationMonitor.getTickCount(monitor) - 1) % LocationMonitor.getSlowInterval(monitor) == 0L) {
        monitor.locator.flush();
      }

      if (LocationMonitor.getTickCount(monitor) % 10L == 1L) {
        LocationMonitor.checkBattery(monitor);
      }

      LocationMonitor.incrementTick(monitor);
    }
  }

  public PollTask(LocationMonitor monitor) {
    this.monitor = monitor;
  }
}
