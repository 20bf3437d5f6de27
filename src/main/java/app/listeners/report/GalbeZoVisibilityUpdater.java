/*
 * A Runnable that shows or removes the report screen's manual button, depending on the flag fixed
 * at construction.
 */
package app.listeners.report;

import android.view.View;
import android.widget.TextView;

import nl.talririx.controllers.activities.report.ReportGalbeZoActivity;

public final class GalbeZoVisibilityUpdater implements Runnable {
	public final ReportGalbeZoActivity activity;
	public final boolean visible;

	public GalbeZoVisibilityUpdater(ReportGalbeZoActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public final void run() {
		TextView v = activity.getManualButton();
		if (v != null) {
			// The button is null-checked because it may be absent. GONE frees its layout space,
			// unlike INVISIBLE.
			v.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
