/*
 * Action that the trip-time reset icon hands to showClearDialog: it stops the trip chronometer,
 * shows "-" in it, calls setZeroToHundredSet(true) on the fragment, and hides the tapped icon.
 */
package app.trip.statistics;

import android.view.View;
import android.widget.Chronometer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeChronometer;

public final class TripTimeResetAction extends Lambda implements Function0 {
	public final TripTimeResetClickListener listener;
	public final View view;

	public TripTimeResetAction(TripTimeResetClickListener listener, View view) {
		super(0);
		this.listener = listener;
		this.view = view;
	}

	@Override public Object invoke() {
		((NightmodeChronometer)listener.owner.statisticsFragment.findCachedView(R.id.tripTimeChrono)).stop();
		Chronometer tripTimeChrono;
		tripTimeChrono = (Chronometer)listener.owner.statisticsFragment.findCachedView(R.id.tripTimeChrono);
		// The "-" matches the placeholder ResetButtonsClickListener checks, so the trip-time icon
		// stays hidden on a later edit.
		tripTimeChrono.setText("-");
		StatisticsFragment.setZeroToHundredSet(listener.owner.statisticsFragment, true);
		View view = this.view;
		// Hiding the tapped icon stops the statistic from being cleared twice in one edit session.
		view.setVisibility(View.GONE);
		return Unit.INSTANCE;
	}
}
