/*
 * Hides the dashboard alert on tap by running its hideRunnable directly inside the click callback.
 */
package app.alerts.dashboard;

import android.view.View;

import nl.talririx.views.alerts.v2.dashboard.DashboardAlertView;

public final class DashboardClickListener implements View.OnClickListener {
    public final DashboardAlertView alertView;

    public DashboardClickListener(DashboardAlertView alertView) {
        this.alertView = alertView;
    }

    @Override
    public final void onClick(View view) {
        this.alertView.hideRunnable.run();
    }
}
