/*
 * Action that the top-speed reset icon hands to showClearDialog: it blanks the highest-speed text
 * to "-", calls setTotalDistanceSet(true) on the fragment, and hides the icon that was tapped.
 */
package app.trip.statistics;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

public final class HighestSpeedResetAction extends Lambda implements Function0 {
	public final HighestSpeedResetClickListener listener;
	public final View view;

	public HighestSpeedResetAction(HighestSpeedResetClickListener listener, View view) {
		super(0);
		this.listener = listener;
		this.view = view;
	}

	@Override public Object invoke() {
		// The fragment is reached through listener.owner, so this action relies on the listener
		// chain that built it.
		TextView highestSpeedTxt = (TextView)listener.owner.statisticsFragment.findCachedView(R.id.highestSpeedTxt);
		highestSpeedTxt.setText("-");
		StatisticsFragment.setTotalDistanceSet(listener.owner.statisticsFragment, true);
		View view = this.view;
		// Once hidden, the icon cannot be tapped again, so the same statistic cannot be cleared
		// twice in one edit session.
		view.setVisibility(View.GONE);
		return Unit.INSTANCE;
	}
}
