/*
 * Formats the trip chronometer's text on each tick as days, hours and minutes, taking its strings
 * from the fragment reached through the owning JourneyStartSubscriber.
 */
package app.trip.statistics;

import android.os.SystemClock;
import android.widget.Chronometer;

import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

public final class TripTimeTickListener implements Chronometer.OnChronometerTickListener {
    public final JourneyStartSubscriber owner;

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();

        long days = TimeUnit.MILLISECONDS.toDays(elapsedMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis - TimeUnit.DAYS.toMillis(days));
        // Example: 93,900,000 ms gives 1 day, then 2 hours from the remaining 7,500,000 ms, then 5
        // minutes from the remaining 300,000 ms.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.DAYS.toMillis(days));

        String daysHoursMinutes;
        String daysHours;

        daysHours = "";
        if (days > 0) {
            daysHours += (days == 1L
                    ? owner.fragment.getString(R.string.one_day)
                    : owner.fragment.getString(R.string.x_days, String.valueOf(days))) + " ";
        }
        // The hour part appears whenever there is a day count, so 1 day and 0 hours still shows 0
        // hours; under one hour only minutes are shown.
        daysHours = days > 0 || hours > 0
                ? daysHours + owner.fragment.getString(R.string.x_hour, String.valueOf(hours)) + " "
                : daysHours;

        daysHoursMinutes = daysHours + owner.fragment.getString(R.string.x_min, String.valueOf(minutes));
        chronometer.setText(daysHoursMinutes);
    }

    public TripTimeTickListener(JourneyStartSubscriber owner) {
        this.owner = owner;
    }
}
