/*
 * Shows average-speed-check reports from the report store for the current zoomLevel. They load
 * when the layer deactivates and reload on each avg-speed-checks bus event or zoom change, while
 * onClear drops the subscriptions held by overlayHolder.
 */
package app.map.layer;

import android.content.Context;

import app.config.contract.AppUtils.Helpers;
import n.a.f.d.reports.DefaultReportStore;
import n.a.f.d.reports.ReportStore;
import app.map.marker3.MapController;
import app.map.overlay3.ReportOverlay;
import app.navigation.checker.NavigationPreferences;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;

public class AvgSpeedCheckLayer extends ReportOverlay<AvgSpeedCheck> {

    public ReportStore dataSource;

    public AvgSpeedCheckLayer(Context context, MapController mapController) {
        super(context, mapController, NavigationPreferences.trajectSignal, 1);
        dataSource = DefaultReportStore.getInstance(context);
    }

    @Override
    public void onClear() {
        overlayHolder.unsubscribeAll();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();

        // The emitted map is ignored; each event just queries the store again at whatever
        // zoomLevel holds when it arrives.
        addOverlayListener(Helpers.getAvgSpeedChecksBus().subscribe((map -> loadReports())));
        loadReports();
    }

    @Override
    public void onZoomLevelChanged(Integer zoomLevel) {
        loadReports();
    }

    public void loadReports() {
        setReports(dataSource.getAvgSpeedChecks(zoomLevel));
    }

}
