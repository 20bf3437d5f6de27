/*
 * Restarts the trip-time chronometer whenever a journey start time arrives as wall-clock
 * milliseconds, and installs TripTimeTickListener to format its text.
 */
package app.trip.statistics;

import android.os.SystemClock;
import android.widget.Chronometer;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeChronometer;

import rx.functions.Action1;

public final class JourneyStartSubscriber<T> implements Action1 {
    public final StatisticsFragment fragment;

    @Override
    public void call(Object o) {
        Long startTime = (Long) o;
        ((NightmodeChronometer) fragment.findCachedView(R.id.tripTimeChrono)).stop();
        ((NightmodeChronometer) fragment.findCachedView(R.id.tripTimeChrono)).setOnChronometerTickListener(new TripTimeTickListener(this));
        Chronometer tripTimeChrono = (NightmodeChronometer) fragment.findCachedView(R.id.tripTimeChrono);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();
        // The chronometer counts on the elapsedRealtime clock, so its base is set back by the
        // journey's age; a start 600,000 ms ago gives a base 600,000 ms before now and a display
        // of 10 min.
        tripTimeChrono.setBase(elapsedRealtime - Math.abs(currentTimeMillis - startTime.longValue()));
        ((NightmodeChronometer) fragment.findCachedView(R.id.tripTimeChrono)).start();
    }

    public JourneyStartSubscriber(StatisticsFragment fragment) {
        this.fragment = fragment;
    }
}
