/*
 * Dismisses a map alert icon's report when the icon is tapped, by removing it from the notifier's
 * active reports and publishing the resulting alerted list on the event bus.
 */
package app.alert.ui;

import android.view.View;

import app.event.bus.AlertEventBuses;
import app.event.bus.AlertedReport;
import app.alert.notification.AlertNotifier;
import java.util.List;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.alerts.v2.map.MapActivateAlertView;

public final class MapAlertClickListener implements View.OnClickListener {
    public final MapActivateAlertView alertView;

    public MapAlertClickListener(MapActivateAlertView alertView) {
        this.alertView = alertView;
    }

    @Override
    public final void onClick(View view) {
        BaseReport it = this.alertView.getReport();
        // An icon with no report ignores the tap.
        if (it != null) {
            AlertNotifier notifier = AlertNotifier.getInstance(this.alertView.getContext());
            // Publishes only when the report was actually present, so a repeated tap sends no
            // duplicate event.
            if (notifier.activeReports.remove(it)) {
                List<AlertedReport> alertedReports = notifier.getAlertedReports();
                AlertEventBuses.getBusAlertedReports().subject.onNext(alertedReports);
            }
        }
    }
}
