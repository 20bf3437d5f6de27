/*
 * A Runnable that updates the road info display on the speed report screen. With a speed limit
 * set, it shows the hectometer view and puts the stored speed into it as the hectometer value.
 * Otherwise it hides that view. Views are refreshed in both cases.
 */
package app.listeners.report;

import android.view.View;
import android.widget.TextView;

import nl.talririx.controllers.activities.report.ReportGalbeZoActivity;
import nl.talririx.views.road.RoadInfoView;

public final class GalbeZoLabelUpdater implements Runnable {
    public final ReportGalbeZoActivity activity;
    public final Float speed;

    public GalbeZoLabelUpdater(ReportGalbeZoActivity reportGalbeZoActivity, Float speed) {
        this.activity = reportGalbeZoActivity;
        this.speed = speed;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.activity.getSpeedLimit() != null) {
            TextView hmpView = this.activity.getHmpView();
            if (hmpView != null) {
                hmpView.setVisibility(View.VISIBLE);
            }
            RoadInfoView roadInfoView = this.activity.getHmpView();
            if (roadInfoView != null) {
                roadInfoView.setHectometerValue(this.speed);
            }
        } else {
            TextView hmpView = this.activity.getHmpView();
            if (hmpView != null) {
                // INVISIBLE keeps the view's space in the layout, so the surrounding layout does
                // not shift.
                hmpView.setVisibility(View.INVISIBLE);
            }
        }
        this.activity.refreshViews();
    }
}
