/*
 * Action that the 0–100 sprint reset icon hands to showClearDialog: it blanks the sprint text to
 * "-", calls setHighestSpeedSet(true) on the fragment, and hides the icon that was tapped.
 */
package app.trip.statistics;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

public final class ZeroToHundredResetAction extends Lambda implements Function0 {
	public final ZeroToHundredResetClickListener listener;
	public final View view;

	public ZeroToHundredResetAction(ZeroToHundredResetClickListener listener, View view) {
		super(0);
		this.listener = listener;
		this.view = view;
	}

	@Override public Object invoke() {
		// The fragment is reached through listener.owner, so this action relies on the listener
		// chain that built it.
		TextView zeroToHundredTxt = (TextView)listener.owner.statisticsFragment.findCachedView(R.id.zeroToHundredTxt);
		// "-" is the placeholder that ResetButtonsClickListener reads as empty, so the sprint icon
		// stays hidden on a later edit.
		zeroToHundredTxt.setText("-");
		StatisticsFragment.setHighestSpeedSet(listener.owner.statisticsFragment, true);
		View view = this.view;
		// Hiding the tapped icon stops the statistic from being cleared twice in one edit session.
		view.setVisibility(View.GONE);
		return Unit.INSTANCE;
	}
}
