/*
 * Finishes setting up the report details screen after layout. The first global layout pass shows
 * the report in the details view, sets the sheet behaviour to state 3 and registers
 * GalbeZoMarkerClickListener with the map fragment.
 */
package app.listeners.report;

import android.view.ViewTreeObserver;

import com.google.android.gms.maps.model.Marker;

import nl.talririx.controllers.activities.report.ReportDetailsActivity;

public class DetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReportDetailsActivity activity;

    public DetailsLayoutListener(ReportDetailsActivity reportDetailsActivity) {
        this.activity = reportDetailsActivity;
    }

    @Override
    public void onGlobalLayout() {
        ReportDetailsActivity details = this.activity;
        // The listener is removed first so the setup runs only once. Later layout passes would
        // otherwise show the report again and add the marker listener again.
        details.detailsView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        details = this.activity;
        details.detailsView.showReport(details.report);
        details = this.activity;
        ReportDetailsActivity.getSheetBehavior(details).setState(3);

        details = this.activity;
        ReportDetailsActivity.getMapFragment(details).mapManager.markerClickListeners.add(GalbeZoMarkerClickListener.INSTANCE);
    }

    public static boolean onMarkerClick(Marker marker) {
        return true;
    }
}
