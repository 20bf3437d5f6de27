/*
 * Stores each emitted location on the dashboard alert view before calling update, so update runs
 * with lastLocation already holding the new position.
 */
package app.alerts.dashboard;

import android.location.Location;

import nl.talririx.views.alerts.v2.dashboard.DashboardAlertView;
import rx.functions.Action1;

public final class LocationUpdateHandler<T> implements Action1<Location> {
    public final DashboardAlertView alertView;

    public LocationUpdateHandler(DashboardAlertView alertView) {
        this.alertView = alertView;
    }

    @Override
    public void call(Location newLocation) {
        this.alertView.lastLocation = newLocation;
        DashboardAlertView.update(this.alertView);
    }
}
