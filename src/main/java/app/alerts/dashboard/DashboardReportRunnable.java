/*
 * Dismisses the report currently shown by a dashboard alert through the AlertNotifier instance for
 * the view's context; if the view has no report when this runs, nothing happens.
 */
package app.alerts.dashboard;

import app.alert.notification.AlertNotifier;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.alerts.v2.dashboard.DashboardAlertView;

public final class DashboardReportRunnable implements Runnable {
    public final DashboardAlertView alertView;

    public DashboardReportRunnable(DashboardAlertView alertView) {
        this.alertView = alertView;
    }

    @Override
    public final void run() {
        BaseReport it = alertView.report;
        if (it != null) {
            AlertNotifier.getInstance(alertView.getContext()).dismiss(it);
        }
    }
}
