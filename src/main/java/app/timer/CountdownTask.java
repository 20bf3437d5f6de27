/*
 * TimerTask that, on each run, measures the time elapsed since the given date and passes it to
 * postOnMainThread as zero-padded hour, minute and second strings for the callback. While that
 * date is still in the future it sends "00" for all three instead.
 */
package app.timer;

import java.util.Date;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.core.AppUtilsKt;
import kotlin.jvm.functions.Function3;

public final class CountdownTask extends TimerTask {
    public final Date endDate;
    public final Function3 callback;

    public CountdownTask(Date endDate, Function3 callback) {
        this.endDate = endDate;
        this.callback = callback;
    }

    public void run() {
        // This becomes positive once the date has passed, so the display counts up from it.
        long timeDifference = System.currentTimeMillis() - this.endDate.getTime();
        if (timeDifference < 0L) {
            AppUtilsKt.postOnMainThread(new ZeroTimeCallback(this));
        } else {
            // Each unit is found by subtracting the larger ones: 3,725,000 ms gives 1 hour, the
            // remaining 125,000 ms gives 2 minutes and the last 5,000 ms gives 5 seconds, shown as
            // "01", "02", "05". Hours do not wrap at 24, and values of 100 or more have three
            // digits.
            long hoursLong = TimeUnit.MILLISECONDS.toHours(timeDifference);
            long minutesLong = TimeUnit.MILLISECONDS.toMinutes(timeDifference - TimeUnit.HOURS.toMillis(hoursLong));
            long secondsLong = TimeUnit.MILLISECONDS.toSeconds(timeDifference - TimeUnit.HOURS.toMillis(hoursLong) - TimeUnit.MINUTES.toMillis(minutesLong));
            String hours = hoursLong < 10L ? ("0" + hoursLong) : String.valueOf(hoursLong);
            String minutes = minutesLong < 10L ? ("0" + minutesLong) : String.valueOf(minutesLong);
            String seconds = secondsLong < 10L ? ("0" + secondsLong) : String.valueOf(secondsLong);
            AppUtilsKt.postOnMainThread(new TickCallback(this, hours, minutes, seconds));
        }
    }
}
