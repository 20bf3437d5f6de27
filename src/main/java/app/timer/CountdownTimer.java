/*
 * Owns at most one java.util.Timer that fires a CountdownTask every second; start replaces any
 * running timer and cancel stops it.
 */
package app.timer;

import java.util.Date;
import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownTimer {
    public Timer timer;

    /**
     * Start countdown timer.
     * @param startDate date when we started timer.
     * @param callback task update callback.
     */
    public final void start(Date startDate, Function3<? super String, ? super String, ? super String, Unit> callback) {
        if (startDate == null) {
            Intrinsics.checkNotNullParameter(null, "startDate");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }

        // Cancelling first means repeated start calls never leave an older timer's thread ticking
        // alongside the new one.
        cancel();
        Timer timer_ = new Timer();
        // The first run happens at once and then every 1000 ms; at a fixed rate, runs that were
        // delayed are made up in quick succession.
        timer_.scheduleAtFixedRate(new CountdownTask(startDate, callback), 0L, 1000L);
        this.timer = timer_;
    }

    /**
     * Cancel timer.
     */
    public final void cancel() {
        Timer t = this.timer;
        if (t != null) {
            t.cancel();
        }

        // Clearing the field makes repeated cancel calls harmless, and start always builds a fresh
        // Timer because a cancelled Timer cannot schedule again.
        this.timer = null;
    }
}
