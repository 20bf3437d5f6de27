/*
 * Tick callback for the parking-session countdown in ParkingSessionDetailsFragment. It receives
 * hours, minutes and seconds as strings, writes hours and minutes joined by a colon into one
 * label, and writes the seconds into a second label. Both labels are found through the fragment's
 * cached-view lookup, and when that lookup fails the countdown is cancelled.
 */
package app.parking.location;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.nightmode.NightmodeTextView;
import kotlin.jvm.functions.Function3;

public final class ClockUpdateFunction extends Lambda implements Function3 {
    public final ParkingSessionDetailsFragment fragment;

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        String hours = (String) o;
        String minutes = (String) o1;
        String seconds = (String) o2;
        // All three parts must be non-null; a null part throws through Kotlin's parameter check.
        if (hours == null) {
            Intrinsics.checkNotNullParameter(null, "hours");
            throw null;
        } else if (minutes == null) {
            Intrinsics.checkNotNullParameter(null, "minutes");
            throw null;
        } else if (seconds == null) {
            Intrinsics.checkNotNullParameter(null, "seconds");
            throw null;
        } else if (this.fragment.findCachedView(R.id.hoursMinutesLabel) != null && this.fragment.findCachedView(R.id.secondsLabel) != null) {
            TextView textView = (NightmodeTextView) this.fragment.findCachedView(R.id.hoursMinutesLabel);
            if (textView != null) {
                // Plain concatenation, so hours "1" and minutes "05" show as "1:05"; no padding is
                // added here.
                textView.setText(hours + ":" + minutes);
            }
            textView = (NightmodeTextView) this.fragment.findCachedView(R.id.secondsLabel);
            if (textView != null) {
                textView.setText(seconds);
            }
        } else {
            // The labels are gone, so the clock is stopped.
            ParkingSessionDetailsFragment.getCountdown(this.fragment).cancel();
        }
        return Unit.INSTANCE;
    }

    public ClockUpdateFunction(ParkingSessionDetailsFragment fragment) {
        super(3);
        this.fragment = fragment;
    }
}
