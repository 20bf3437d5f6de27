/*
 * Action that the total-distance reset icon hands to showClearDialog: it sets the distance text to
 * "-", calls setTripTimeSet(true) on the fragment, and hides the tapped icon.
 */
package app.trip.statistics;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

public final class TotalDistanceResetAction extends Lambda implements Function0 {
	public final TotalDistanceResetClickListener listener;
	public final View view;

	public TotalDistanceResetAction(TotalDistanceResetClickListener listener, View view) {
		super(0);
		this.listener = listener;
		this.view = view;
	}

	@Override public Object invoke() {
		// The fragment is reached through listener.owner, so this action relies on the listener
		// chain that built it.
		TextView totalDistanceTxt = (TextView)listener.owner.statisticsFragment.findCachedView(R.id.totalDistanceTxt);
		// Once the text is "-", it no longer equals the formatted "0" distance that
		// ResetButtonsClickListener treats as empty, so the icon would show again if edit mode
		// were entered again.
		totalDistanceTxt.setText("-");
		StatisticsFragment.setTripTimeSet(listener.owner.statisticsFragment, true);
		View view = this.view;
		// Hiding the tapped icon stops the statistic from being cleared twice in one edit session.
		view.setVisibility(View.GONE);
		return Unit.INSTANCE;
	}
}
