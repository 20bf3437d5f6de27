/*
 * Timer task scheduled by LocationTracker.start; each tick flushes the tracker's pending points on
 * the Timer's own thread.
 */
package app.tracking;

import java.util.TimerTask;

public class TrackingTimerTask extends TimerTask {
    public final LocationTracker tracker;

    public TrackingTimerTask(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.tracker.flushPending();
    }
}
