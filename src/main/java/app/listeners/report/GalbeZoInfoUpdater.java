/*
 * A Runnable that shows the road view with the activity's label, or hides it when there is no
 * label. Either way it finishes by calling refreshViews.
 */
package app.listeners.report;

import android.view.View;
import android.widget.TextView;

import nl.talririx.controllers.activities.report.ReportGalbeZoActivity;
import nl.talririx.views.road.RoadInfoView;

public final class GalbeZoInfoUpdater implements Runnable {
	public final ReportGalbeZoActivity activity;

	public GalbeZoInfoUpdater(ReportGalbeZoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.getLabel() != null) {
			TextView tv = activity.getRoadView();
			if (tv != null) {
				tv.setVisibility(View.VISIBLE);
			}
			RoadInfoView riv = activity.getRoadView();
			if (riv != null) {
				riv.setRoad(activity.getLabel());
			}
		} else {
			TextView tv = activity.getRoadView();
			if (tv != null) {
				// INVISIBLE keeps the view's space in the layout, so the surrounding views do not
				// shift when the label goes away.
				tv.setVisibility(View.INVISIBLE);
			}
		}
		activity.refreshViews();
	}
}
