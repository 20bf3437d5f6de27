/*
 * Map overlay for LBA coordinates. On deactivation it subscribes to the LBA data-updated bus, and
 * on each signal it reloads the flattened coordinates from the notifier repository into the
 * overlay.
 */
package app.map.overlay.providers;

import android.content.Context;

import app.config.contract.AppUtils;
import app.lba.notify.LbaNotificationChecker;
import app.lba.notify.LbaNotifier;
import app.map.marker3.MapController;
import app.map.overlay3.ReportOverlay;

import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;

public class LbaCoordinateProvider extends ReportOverlay<LbaCoordinateExt> {
    public LbaNotificationChecker repository;

    public LbaCoordinateProvider(Context context, MapController mapController) {
        super(context, mapController, null, 2);
        // The repository is taken once from LbaNotifier.getInstance for this provider.
        this.repository = LbaNotifier.getInstance(context);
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
        // The bus payload is ignored, and every signal re-reads the full coordinate list from the
        // repository.
        addOverlayListener(AppUtils.Helpers.getLbaDataUpdatedBus().subscribe(updated -> setReports(this.repository.flattenCoordinates())));
    }
}
