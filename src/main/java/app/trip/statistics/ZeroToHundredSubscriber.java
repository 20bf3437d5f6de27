/*
 * Writes each zero-to-hundred time from the statistics bus into the fragment's text view.
 */
package app.trip.statistics;

import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeTextView;

import rx.functions.Action1;

public final class ZeroToHundredSubscriber<T> implements Action1 {
    public final StatisticsFragment fragment;

    @Override
    public void call(Object o) {
        Long zeroToHundred = (Long) o;
        //
        // bus status update
        //
        String zeroToHundredText;
        // Values are milliseconds. A positive value is shown in seconds, so 7,450 becomes 7.45 in
        // the x_sec string, while zero or a negative value shows a dash.
        if (Float.compare(zeroToHundred.longValue(), 0.0F) > 0) {
            zeroToHundredText = fragment.getString(R.string.x_sec, String.valueOf(zeroToHundred.longValue() / 1000.0));
        } else {
            zeroToHundredText = "-";
        }
        TextView zeroToHundredTxt = (NightmodeTextView) fragment.findCachedView(R.id.zeroToHundredTxt);
        zeroToHundredTxt.setText(zeroToHundredText);
    }

    public ZeroToHundredSubscriber(StatisticsFragment fragment) {
        this.fragment = fragment;
    }
}
