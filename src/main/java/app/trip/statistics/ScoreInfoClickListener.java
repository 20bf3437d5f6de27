/*
 * Click handler for the score info icon that shows an information dialog with the score
 * explanation and a close button.
 */
package app.trip.statistics;

import android.content.Context;
import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import app.dialog.listeners.InformationDialog;

public final class ScoreInfoClickListener implements View.OnClickListener {
	public final StatisticsFragment statisticsFragment;

	public ScoreInfoClickListener(StatisticsFragment statisticsFragment) {
		this.statisticsFragment = statisticsFragment;
	}

	@Override public final void onClick(View view) {
		Context context = statisticsFragment.getContext();
		// No dialog is shown when the fragment is detached, because a dialog needs a context.
		if (context != null) {
			String string = statisticsFragment.getString(R.string.account_score_info_text);
			Integer num = R.string.action_close;
			// The title is an empty string, the close label is passed as a string resource id, and
			// null and 16 are passed as the last two arguments unchanged.
			new InformationDialog(context, "", string, num, null, 16).show();
		}
	}
}
