/*
 * Click handler for the total-distance reset icon that asks the fragment for a confirmation dialog
 * carrying a TotalDistanceResetAction for the tapped icon.
 */
package app.trip.statistics;

import android.content.Context;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

public final class TotalDistanceResetClickListener implements View.OnClickListener {
	public final ResetButtonsClickListener owner;

	public TotalDistanceResetClickListener(ResetButtonsClickListener owner) {
		this.owner = owner;
	}

	@Override public final void onClick(View view) {
		Context context = owner.statisticsFragment.getContext();
		// A detached fragment has no context, so the tap is ignored and no dialog is built.
		if (context == null) {
			return;
		}
		StatisticsFragment statisticsFragment = owner.statisticsFragment;
		String statisticName = owner.statisticsFragment.getString(R.string.total_distance_traveled);
		// 4 is the code this listener passes for the total-distance statistic, next to its
		// localized name and the action that clears it.
		statisticsFragment.showClearDialog(context, statisticName, 4, new TotalDistanceResetAction(this, view));
	}
}
