/*
 * Shows speed-trap reports from the report store for the current zoomLevel, loading them when the
 * layer deactivates and again on each speed-traps bus event or zoom change. onClear unsubscribes
 * everything in overlayHolder.
 */
package app.map.layer;

import android.content.Context;

import app.config.contract.AppUtils.Helpers;
import n.a.f.d.reports.DefaultReportStore;
import n.a.f.d.reports.ReportStore;
import app.map.marker3.MapController;
import app.map.overlay3.ReportOverlay;
import app.navigation.checker.NavigationPreferences;

import nl.talririx.fmcore.data.model.reports.GalbeZo;

public class GalbeZoLayer extends ReportOverlay<GalbeZo> {

    /**
     * Runs after the superclass constructor, so it reads the inherited context field.
     */
    public ReportStore dataSource = DefaultReportStore.getInstance(context);

    public GalbeZoLayer(Context context, MapController mapController) {
        super(context, mapController, NavigationPreferences.flitserSignal, 0);
    }

    @Override
    public void onClear() {
        overlayHolder.unsubscribeAll();
    }

    public void loadSpeedTraps() {
        setReports(dataSource.getSpeedTraps(zoomLevel));
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        // The emitted map is ignored; every event re-queries the store at the zoomLevel current at
        // that moment.
        addOverlayListener(Helpers.getSpeedTrapsBus().subscribe((map -> loadSpeedTraps())));
        loadSpeedTraps();
    }

    @Override
    public void onZoomLevelChanged(Integer zoomLevel) {
        loadSpeedTraps();
    }
}
