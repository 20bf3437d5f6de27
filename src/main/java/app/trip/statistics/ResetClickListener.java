/*
 * Dialog button handler that confirms a statistic reset. It publishes the reset type on the
 * speed-statistics bus, then runs the caller's UI action, then closes the dialog.
 */
package app.trip.statistics;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import app.bus.SpeedStatisticsBusHolder;

public final class ResetClickListener implements DialogInterface.OnClickListener {
	/**
	 * Integer code that identifies the statistic; it is sent on the bus boxed as an Integer.
	 */
	public final int resetType;
	public final Function0 onConfirm;

	public ResetClickListener(int resetType, Function0 onConfirm) {
		this.resetType = resetType;
		this.onConfirm = onConfirm;
	}

	@Override public final void onClick(DialogInterface dialog, int id) {
		// The bus is told first, so subscribers see the reset before onConfirm changes the views.
		SpeedStatisticsBusHolder.getResetStatistics().subject.onNext(Integer.valueOf(resetType));
		onConfirm.invoke();

		// Cancel rather than dismiss, so any cancel listener on the dialog also runs.
		dialog.cancel();
	}
}
