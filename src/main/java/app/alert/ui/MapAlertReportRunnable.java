/*
 * Removes the alert view's current report from the alert notifier, reading the alert when run
 * rather than when created. It does nothing when there is no alert or the alert carries no report.
 */
package app.alert.ui;

import app.alert.notification.AlertNotifier;
import app.alerts.model.NotificationInfo;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.alerts.v2.map.MapAlertView;

public final class MapAlertReportRunnable implements Runnable {
    public final MapAlertView view;

    @Override
    public final void run() {
        NotificationInfo alert;
        BaseReport report;
        if ((alert =  this.view.alert) != null &&
                (report = alert.report) != null) {
            AlertNotifier.getInstance(this.view.getContext()).removeReport(report);
        }
    }

    public MapAlertReportRunnable(MapAlertView view){
        this.view = view;
    }
}
