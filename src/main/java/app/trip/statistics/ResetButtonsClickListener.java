/*
 * Switches the statistics screen into edit mode when its reset button is tapped. A per-statistic
 * reset icon is shown only where the value differs from its empty form, the save button replaces
 * the reset and share buttons, and each icon gets a listener that builds its own confirmation
 * dialog. Those listeners keep this object as owner and reach the fragment through it. Where a
 * context is available, the four values are greyed out while editing.
 */
package app.trip.statistics;

import android.content.Context;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeChronometer;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class ResetButtonsClickListener implements View.OnClickListener {
	/**
	 * Shared by every per-statistic listener and action through their owner field; all view
	 * lookups go through it.
	 */
	public final StatisticsFragment statisticsFragment;

	public ResetButtonsClickListener(StatisticsFragment statisticsFragment) {
		this.statisticsFragment = statisticsFragment;
	}

	@Override public final void onClick(View view) {
		// Only offer a reset for values that are filled in
		ImageView resetHighestSpeedButton = (ImageView)statisticsFragment.findCachedView(R.id.resetHighestSpeed);
		TextView highestSpeedTxt = (TextView)statisticsFragment.findCachedView(R.id.highestSpeedTxt);
		// Intrinsics.areEqual compares the displayed CharSequence with the string "-", the
		// placeholder that the reset actions write.
		resetHighestSpeedButton.setVisibility(!Intrinsics.areEqual(highestSpeedTxt.getText(), "-") ? View.VISIBLE : View.GONE);
		ImageView resetTotalDistanceButton = (ImageView)statisticsFragment.findCachedView(R.id.resetTotalDistance);
		TextView totalDistanceTxt = (TextView)statisticsFragment.findCachedView(R.id.totalDistanceTxt);
		// Distance has no "-" form here: the empty value is common_length_km formatted with "0",
		// so if that resource reads "%s km", the text "0 km" hides the icon and "12 km" shows it.
		resetTotalDistanceButton.setVisibility(!Intrinsics.areEqual(totalDistanceTxt.getText(), statisticsFragment.getString(R.string.common_length_km, new Object[]{"0"})) ? View.VISIBLE : View.GONE);
		ImageView resetTripTimeButton = (ImageView)statisticsFragment.findCachedView(R.id.resetTripTime);
		Chronometer chronometer = (Chronometer)statisticsFragment.findCachedView(R.id.tripTimeChrono);
		// The chronometer's current text is compared, so a running trip timer with a time showing
		// gets a reset icon.
		resetTripTimeButton.setVisibility(!Intrinsics.areEqual(chronometer.getText(), "-") ? View.VISIBLE : View.GONE);
		ImageView resetZeroToHundredButton = (ImageView)statisticsFragment.findCachedView(R.id.resetZeroToHundred);
		TextView zeroToHundredTxt = (TextView)statisticsFragment.findCachedView(R.id.zeroToHundredTxt);
		resetZeroToHundredButton.setVisibility(!Intrinsics.areEqual(zeroToHundredTxt.getText(), "-") ? View.VISIBLE : View.GONE);
		// In edit mode save is the only action button left; reset and share are hidden until
		// something outside this listener shows them again.
		TextView saveButton = (TextView)statisticsFragment.findCachedView(R.id.statisticsSaveBtn);
		saveButton.setVisibility(View.VISIBLE);
		TextView resetButton = (TextView)statisticsFragment.findCachedView(R.id.statisticsResetBtn);
		resetButton.setVisibility(View.GONE);
		TextView shareButton = (TextView)statisticsFragment.findCachedView(R.id.statisticsShareBtn);
		shareButton.setVisibility(View.GONE);
		((ImageView)statisticsFragment.findCachedView(R.id.resetHighestSpeed)).setOnClickListener(new HighestSpeedResetClickListener(this));
		((ImageView)statisticsFragment.findCachedView(R.id.resetTotalDistance)).setOnClickListener(new TotalDistanceResetClickListener(this));
		((ImageView)statisticsFragment.findCachedView(R.id.resetTripTime)).setOnClickListener(new TripTimeResetClickListener(this));
		((ImageView)statisticsFragment.findCachedView(R.id.resetZeroToHundred)).setOnClickListener(new ZeroToHundredResetClickListener(this));
		// getContext is null when the fragment is detached; the greying is then skipped, but the
		// visibility changes and listeners above are still applied.
		Context context = statisticsFragment.getContext();
		if (context != null) {
			// Each value view is given one greyed colour through setOverrideTextColor, which these
			// night-mode views take in place of their normal text colour.
			int color = ContextCompat.getColor(context, R.color.primaryTextColorGrayed);
			((NightmodeTextView)statisticsFragment.findCachedView(R.id.highestSpeedTxt)).setOverrideTextColor(Integer.valueOf(color));
			((NightmodeTextView)statisticsFragment.findCachedView(R.id.totalDistanceTxt)).setOverrideTextColor(Integer.valueOf(color));
			((NightmodeTextView)statisticsFragment.findCachedView(R.id.zeroToHundredTxt)).setOverrideTextColor(Integer.valueOf(color));
			((NightmodeChronometer)statisticsFragment.findCachedView(R.id.tripTimeChrono)).setOverrideTextColor(Integer.valueOf(color));
		}
	}
}
