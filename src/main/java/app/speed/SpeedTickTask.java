/*
 * Runnable that SpeedTimer posts every 500 ms; each run calls tick, which posts the next.
 */
package app.speed;

public final class SpeedTickTask implements Runnable {
    public final SpeedTimer tracker;

    @Override
    public final void run() {
        this.tracker.tick();
    }

    public SpeedTickTask(SpeedTimer tracker) {
        this.tracker = tracker;
    }
}
