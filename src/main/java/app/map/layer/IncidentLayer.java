package app.map.layer;

import android.content.Context;

import java.util.List;

import app.config.contract.AppUtils.Helpers;
import n.a.f.d.reports.DefaultReportStore;
import n.a.f.d.reports.ReportStore;
import app.map.marker3.MapController;
import app.map.overlay3.ReportOverlay;
import app.navigation.checker.NavigationPreferences;

import nl.talririx.fmcore.data.model.reports.Incident;

/**
 * Alrarex overlay: despite the Incident type, it loads getAlrarex and filters by preferences.
 */
public class IncidentLayer extends ReportOverlay<Incident> {

    public ReportStore dataSource;

    public IncidentLayer(Context context, MapController mapController) {
        super(context, mapController, NavigationPreferences.alraRexSignal, 2);
        dataSource = DefaultReportStore.getInstance(context);
    }

    @Override
    public void onClear() {
        overlayHolder.unsubscribeAll();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        // Registered via addOverlayListener so onClear unsubscribes it; the direct call loads
        // current alrarex immediately.
        addOverlayListener(Helpers.getAlraRexBus().subscribe((map -> loadIncidents())));
        loadIncidents();
    }

    @Override
    public void onZoomLevelChanged(Integer zoomLevel) {
        loadIncidents();
    }

    /**
     * Reads alrarex for the current zoomLevel field and passes the preference-filtered list to
     * setReports.
     */
    public void loadIncidents() {
        List<Incident> incidents = dataSource.getAlrarex(zoomLevel);
        setReports(Helpers.filterByPreferences(incidents, context));
    }
}
