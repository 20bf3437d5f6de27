package app.trip.statistics;

import android.widget.TextView;

import lu.rtl.newmedia.rtltrafic.R;

import app.callbacks.location.LocationCallback;
import app.profile.ProfileSource;

/**
 * Shows the profile score once a valid result arrives; invalid results, or results arriving after
 * the fragment's view is gone, leave the text untouched.
 */
public final class ScoreCallbackListener implements LocationCallback {
	public final StatisticsFragment statisticsFragment;

	public ScoreCallbackListener(StatisticsFragment statisticsFragment) {
		this.statisticsFragment = statisticsFragment;
	}

	@Override public final void onLocation(boolean valid, ProfileSource userAccountCallback) {
		if (!valid || statisticsFragment.getView() == null) {
			return;
		}
		TextView profileScore = (TextView)statisticsFragment.findCachedView(R.id.profileScore);
		// The value from getScore is parsed as an integer score; non-numeric text throws
		// NumberFormatException.
		profileScore.setText(statisticsFragment.getString(R.string.account_score,
				Integer.parseInt(userAccountCallback.getScore())));
	}
}
