/*
 * Click handler for the trip-time reset icon that asks the fragment for a confirmation dialog
 * carrying a TripTimeResetAction for the tapped icon.
 */
package app.trip.statistics;

import android.content.Context;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

public final class TripTimeResetClickListener implements View.OnClickListener {
	public final ResetButtonsClickListener owner;

	public TripTimeResetClickListener(ResetButtonsClickListener owner) {
		this.owner = owner;
	}

	@Override public final void onClick(View view) {
		Context context = owner.statisticsFragment.getContext();
		// A detached fragment has no context, so the tap is ignored and no dialog is built.
		if (context == null) {
			return;
		}
		StatisticsFragment statisticsFragment = owner.statisticsFragment;
		String statisticName = owner.statisticsFragment.getString(R.string.trip_time);
		// 5 is the code this listener passes for the trip-time statistic, next to its localized
		// name and the action that clears it.
		statisticsFragment.showClearDialog(context, statisticName, 5, new TripTimeResetAction(this, view));
	}
}
