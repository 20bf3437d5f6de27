/*
 * Handles the save button on the statistics screen. It ends the editing state by hiding the four
 * per-statistic reset icons and the save button itself, and shows the reset and share buttons
 * again. Each statistic whose flag on StatisticsFragment is set gets a reset request on the
 * statistics bus. After that all four flags are cleared and the text colour overrides are removed.
 */
package app.trip.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeChronometer;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class SaveClickListener implements View.OnClickListener {
    public final StatisticsFragment fragment;

    @Override
    public final void onClick(View v) {
        ImageView resetHighestSpeed = (NightmodeImageView) fragment.findCachedView(R.id.resetHighestSpeed);
        resetHighestSpeed.setVisibility(View.GONE);
        ImageView resetTotalDistance = (NightmodeImageView) fragment.findCachedView(R.id.resetTotalDistance);
        resetTotalDistance.setVisibility(View.GONE);
        ImageView resetTripTime = (NightmodeImageView) fragment.findCachedView(R.id.resetTripTime);
        resetTripTime.setVisibility(View.GONE);
        ImageView resetZeroToHundred = (NightmodeImageView) fragment.findCachedView(R.id.resetZeroToHundred);
        resetZeroToHundred.setVisibility(View.GONE);

        //
        // Hide the save button
        //
        v.setVisibility(View.GONE);

        //
        // show the reset and share buttons
        //
        TextView statisticsResetBtn = (TextView) fragment.findCachedView(R.id.statisticsResetBtn);
        statisticsResetBtn.setVisibility(View.VISIBLE);
        TextView statisticsShareBtn = (TextView) fragment.findCachedView(R.id.statisticsShareBtn);
        statisticsShareBtn.setVisibility(View.VISIBLE);

        // The flags must be read before they are cleared below. The type codes are 0 for highest
        // speed, 3 for total distance, 4 for zero to hundred and 5 for trip time.
        if (StatisticsFragment.isHighestSpeedSet(fragment)) {
            StatisticsFragment.requestReset(fragment, 0);
        }
        if (StatisticsFragment.isTotalDistanceSet(fragment)) {
            StatisticsFragment.requestReset(fragment, 3);
        }
        if (StatisticsFragment.isZeroToHundredSet(fragment)) {
            StatisticsFragment.requestReset(fragment, 4);
        }
        if (StatisticsFragment.isTripTimeSet(fragment)) {
            StatisticsFragment.requestReset(fragment, 5);
        }
        StatisticsFragment.setHighestSpeedSet(fragment, false);
        StatisticsFragment.setTotalDistanceSet(fragment, false);
        StatisticsFragment.setZeroToHundredSet(fragment, false);
        StatisticsFragment.setTripTimeSet(fragment, false);
        // The colour overrides are removed only while the fragment has a context; the four flags
        // above are cleared either way.
        if (fragment.getContext() != null) {
            ((NightmodeTextView) fragment.findCachedView(R.id.highestSpeedTxt)).setOverrideTextColor(null);
            ((NightmodeTextView) fragment.findCachedView(R.id.totalDistanceTxt)).setOverrideTextColor(null);
            ((NightmodeTextView) fragment.findCachedView(R.id.zeroToHundredTxt)).setOverrideTextColor(null);
            ((NightmodeChronometer) fragment.findCachedView(R.id.tripTimeChrono)).setOverrideTextColor(null);
        }
    }

    public SaveClickListener(StatisticsFragment fragment) {
        this.fragment = fragment;
    }
}
