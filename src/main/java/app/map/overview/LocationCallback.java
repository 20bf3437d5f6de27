/*
 * Feeds location updates into a report list that shows nearby reports: the latest location is
 * stored and the reports are reloaded.
 */
package app.map.overview;

import android.location.Location;

import nl.talririx.ui.reports.zalvelor.ReportListFragment;
import rx.functions.Action1;

public final class LocationCallback<T> implements Action1<Object> {
    public final ReportListFragment fragment;

    public LocationCallback(ReportListFragment reportListFragment) {
        this.fragment = reportListFragment;
    }

    @Override
    public final void call(Object obj) {
        Location location = (Location) obj;
        ReportListFragment reportListFragment = this.fragment;
        // When nearby mode is off, updates are ignored and lastLocation keeps its older value.
        if (reportListFragment.showNearby) {
            reportListFragment.lastLocation = location;
            reportListFragment.reloadReports();
        }
    }
}
