/*
 * Records when the last location fix arrived. Once started, it runs a WatchdogCheckTask every 60
 * seconds, after an initial 60-second delay, to check that time.
 */
package location.provider;

import android.os.SystemClock;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class LocationWatchdog {
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(60);
    /**
     * Elapsed-realtime milliseconds, set by start and by markFix.
     */
    public long lastFixTime;
    public final Timer timer = new Timer();

    public static long getLastFixTime(LocationWatchdog watchdog) {
        return watchdog.lastFixTime;
    }

    public void start(){
        lastFixTime = SystemClock.elapsedRealtime();
        timer.scheduleAtFixedRate(new WatchdogCheckTask(this), timeoutMillis, timeoutMillis);
    }

    public void markFix(){
        lastFixTime = SystemClock.elapsedRealtime();
    }

}
