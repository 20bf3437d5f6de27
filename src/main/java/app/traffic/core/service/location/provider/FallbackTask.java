package app.traffic.core.service.location.provider;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the fallback once its own timer fires, e.g. to ask another location source when the main
 * one stays silent; cancelling the timer drops it.
 */
public final class FallbackTask extends TimerTask {
    public final Timer timer = new Timer();
    public final Runnable fallback;

    public FallbackTask(Runnable fallback, long delayMs) {
        this.fallback = fallback;
        // Scheduled in the constructor, so creating a task starts its countdown; a TimerTask can
        // be scheduled only once.
        timer.schedule(this, delayMs);
    }

    @Override
    public void run() {
        // Runs on the timer's own thread; callers post to the main thread themselves.
        fallback.run();
    }
}
