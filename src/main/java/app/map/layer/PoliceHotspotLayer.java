/*
 * Shows police hotspots from the report store. They load when the layer deactivates and on each
 * police-hotspots bus event, both at the zoomLevel current at that moment.
 */
package app.map.layer;

import android.content.Context;

import app.config.contract.AppUtils.Helpers;
import n.a.f.d.reports.DefaultReportStore;
import n.a.f.d.reports.ReportStore;
import app.map.marker3.MapController;
import app.map.overlay3.ReportOverlay;
import app.navigation.checker.NavigationPreferences;

import nl.talririx.fmcore.data.model.reports.PoliceHotspot;

public class PoliceHotspotLayer extends ReportOverlay<PoliceHotspot> {

    public ReportStore dataSource;

    public PoliceHotspotLayer(Context context, MapController mapController) {
        super(context, mapController, NavigationPreferences.fmProHotspotsEnabled, 2);
        dataSource = DefaultReportStore.getInstance(context);
    }

    @Override
    public void onClear() {
        overlayHolder.unsubscribeAll();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        // The lambda reads zoomLevel when an event arrives, not when it subscribes.
        addOverlayListener(Helpers.getPoliceHotspotsBus().subscribe((map -> setReports(dataSource.getPoliceHotspots(zoomLevel)))));
        setReports(dataSource.getPoliceHotspots(zoomLevel));
    }

    /**
     * Zoom changes do not reload, so the shown hotspots stay those of the last load until the bus
     * emits again.
     */
    @Override
    public void onZoomLevelChanged(Integer zoomLevel) {
    }
}
