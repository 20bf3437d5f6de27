/*
 * A periodic check that publishes a lost-GPS-connection entry on the connection bus when more than
 * 60 seconds have passed since the watchdog's last fix.
 */
package location.provider;

import android.os.SystemClock;

import n.a.f.o.connection.ConnectionBuses;
import n.a.f.o.connection.GpsConnectionLogEntry;

import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class WatchdogCheckTask extends TimerTask {

    public final LocationWatchdog watchdog;

    public WatchdogCheckTask(LocationWatchdog watchdog){
        this.watchdog = watchdog;
    }

    @Override public void run() {
        long elapsed = Math.abs(SystemClock.elapsedRealtime() - LocationWatchdog.getLastFixTime(watchdog));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed);
        // Seconds are truncated, so 60,900 ms gives 60 and is not reported, while 61,000 ms is.
        // The entry then repeats on every check until a fix arrives.
        if(seconds > 60){
            String msg = "No location updates for [" + seconds + "] second(s)";
            ConnectionBuses.getBusHasGpsConnection().subject.onNext(new GpsConnectionLogEntry(false, "false / LocTimeoutTimer / No loc updates for " + seconds + " sec"));
        }
    }
}
