/*
 * Dialog button handler that only cancels the dialog it is attached to; it keeps no state, so the
 * one shared instance can serve any number of dialogs.
 */
package app.trip.statistics;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
	public static final CancelClickListener instance = new CancelClickListener();

	@Override public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
