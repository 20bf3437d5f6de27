/*
 * Shows alerted reports on a map overlay but leaves out incidents of the slowing-down-traffic
 * type. When the overlay deactivates, it subscribes to the alerted-report bus. Each collection
 * published there goes through filterSlowdowns, and the kept reports are passed to setReports.
 */
package app.map.overlay.providers;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

import app.event.bus.AlertEventBuses;
import app.event.bus.AlertedReport;
import app.map.marker3.MapController;
import app.map.overlay3.ReportOverlay;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;

public class IncidentLayerProvider extends ReportOverlay<BaseReport> {
    public IncidentLayerProvider(Context context, MapController mapController) {
        super(context, mapController, null, 0);
    }

    @Override
    public void onClear() {
        this.overlayHolder.clear();
    }

    @Override
    public void onZoomLevelChanged(Integer num) {
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        // The subscription is handed to addOverlayListener. Every later publish on the bus then
        // calls filterSlowdowns, and each call of this method subscribes once more.
        addOverlayListener(AlertEventBuses.getBusAlertedReports().subscribe(this::filterSlowdowns));
    }

    public final void filterSlowdowns(Collection<AlertedReport> alertedReports) {
        ArrayList reports = new ArrayList();
        for (AlertedReport alertedReport : alertedReports) {
            // A report is kept when it is not an incident, or when it is an incident of any type
            // other than SLOWING_DOWN_TRAFFIC. An empty input gives an empty list.
            if (!alertedReport.report.isIncident() || !Incident.IncidentType.SLOWING_DOWN_TRAFFIC.equals(alertedReport.report.asIncident().getType())) {
                reports.add(alertedReport.report);
            }
        }
        setReports(reports);
    }
}
