/*
 * Shows preference-filtered incidents from the report store, leaving out slowing-down-traffic
 * ones. Loading happens when the layer deactivates, on each incidents-bus event and on each zoom
 * change, always at the current zoomLevel.
 */
package app.map.layer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.config.contract.AppUtils.Helpers;
import n.a.f.d.reports.DefaultReportStore;
import n.a.f.d.reports.ReportStore;
import app.map.marker3.MapController;
import app.map.overlay3.ReportOverlay;

import nl.talririx.fmcore.data.model.reports.Incident;

public class FilteredIncidentLayer extends ReportOverlay<Incident> {

    /**
     * Field initializers run after the superclass constructor returns, so this reads the inherited
     * context field that constructor left.
     */
    public ReportStore dataSource = DefaultReportStore.getInstance(context);

    public FilteredIncidentLayer(Context context, MapController mapController) {
        super(context, mapController, null, 1);
    }

    @Override
    public void onClear() {
        overlayHolder.unsubscribeAll();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        addOverlayListener(Helpers.getIncidentsBus().subscribe((map -> loadFilteredIncidents())));
        loadFilteredIncidents();
    }

    @Override
    public void onZoomLevelChanged(Integer zoomLevel) {
        loadFilteredIncidents();
    }

    public void loadFilteredIncidents() {
        // The store's list is first copied into a new ArrayList, so neither filterByPreferences
        // nor the removal loop below works on the list the store returned.
        List<Incident> incidents = Helpers.filterByPreferences(new ArrayList<>(dataSource.getIncidents(zoomLevel)), context);
        // slowing-down-traffic incidents are not shown on this layer
        for (Iterator<Incident> iter = incidents.iterator(); iter.hasNext(); ) {
            Incident incident = iter.next();
            // The constant is on the left, so an incident whose type is null stays in the list
            // instead of throwing.
            if (Incident.IncidentType.SLOWING_DOWN_TRAFFIC.equals(incident.getType())) {
                iter.remove();
            }
        }
        // Example: six incidents pass the preference filter and two are slowing-down traffic, so
        // four are passed to setReports.
        setReports(incidents);
    }
}
