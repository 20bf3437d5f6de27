/*
 * Shows traffic-jam reports from the report store for the current zoomLevel. They load when the
 * layer deactivates and reload on each traffic-jams bus event or zoom change, while onClear drops
 * the subscriptions held by overlayHolder.
 */
package app.map.layer;

import android.content.Context;

import app.config.contract.AppUtils.Helpers;
import n.a.f.d.reports.DefaultReportStore;
import n.a.f.d.reports.ReportStore;
import app.map.marker3.MapController;
import app.map.overlay3.ReportOverlay;
import app.navigation.checker.NavigationPreferences;

import nl.talririx.fmcore.data.model.reports.TrafficJam;

public class TrafficJamLayer extends ReportOverlay<TrafficJam> {

    public ReportStore dataSource;

    public TrafficJamLayer(Context context, MapController mapController) {
        super(context, mapController, NavigationPreferences.fileReportsEnabled, 1);
        dataSource = DefaultReportStore.getInstance(context);
    }

    @Override
    public void onClear() {
        overlayHolder.unsubscribeAll();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        // The emitted map is ignored; each event re-queries the store, so the layer always shows
        // the latest list for the current zoom.
        addOverlayListener(Helpers.getTrafficJamsBus().subscribe((map -> loadTrafficJams())));
        loadTrafficJams();
    }

    @Override
    public void onZoomLevelChanged(Integer zoomLevel) {
        loadTrafficJams();
    }

    public void loadTrafficJams() {
        setReports(dataSource.getTrafficJams(zoomLevel));
    }

}
