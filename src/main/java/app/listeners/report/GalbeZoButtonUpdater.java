/*
 * A Runnable that sets the report screen's search button visibility and click listener from the
 * values fixed at construction, applied together in one run.
 */
package app.listeners.report;

import android.view.View;
import android.widget.ImageButton;

import nl.talririx.controllers.activities.report.ReportGalbeZoActivity;

public final class GalbeZoButtonUpdater implements Runnable {
	public final ReportGalbeZoActivity activity;
	public final boolean visible;
	public final View.OnClickListener listener;

	public GalbeZoButtonUpdater(ReportGalbeZoActivity activity, boolean visible, View.OnClickListener listener) {
		this.activity = activity;
		this.visible = visible;
		this.listener = listener;
	}

	@Override
	public final void run() {
		// The button may be absent, so each use is null-checked. GONE also takes it out of the
		// layout rather than leaving a blank gap.
		ImageButton ib = activity.getSearchButton();
		if (ib != null) {
			ib.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
		ib = activity.getSearchButton();
		if (ib != null) {
			ib.setOnClickListener(listener);
		}
	}
}
