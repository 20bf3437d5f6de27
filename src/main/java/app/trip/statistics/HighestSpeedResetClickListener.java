/*
 * Click handler for the top-speed reset icon that asks the fragment for a confirmation dialog and
 * hands it a HighestSpeedResetAction for the tapped icon.
 */
package app.trip.statistics;

import android.content.Context;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

public final class HighestSpeedResetClickListener implements View.OnClickListener {
	public final ResetButtonsClickListener owner;

	public HighestSpeedResetClickListener(ResetButtonsClickListener owner) {
		this.owner = owner;
	}

	@Override public final void onClick(View view) {
		Context context = owner.statisticsFragment.getContext();
		// getContext is null when the fragment is not attached; the tap is then ignored and no
		// dialog is built.
		if (context == null) {
			return;
		}
		StatisticsFragment statisticsFragment = owner.statisticsFragment;
		String statisticName = owner.statisticsFragment.getString(R.string.top_speed);
		// 3 is the code this listener passes for the top-speed statistic, next to its localized
		// name and the action that clears it.
		statisticsFragment.showClearDialog(context, statisticName, 3, new HighestSpeedResetAction(this, view));
	}
}
