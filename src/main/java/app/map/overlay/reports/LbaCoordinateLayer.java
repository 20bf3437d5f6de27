/*
 * Report layer for LBA coordinates. fillReports subscribes to the LBA data-updated bus, and each
 * signal re-reads the flattened coordinates from the notifier, stores them and refreshes.
 * loadReports returns the stored list. Pins for LBA coordinates come from the shared pin image
 * loader, keyed by the parent LBA; other reports use their own drawable resource.
 */
package app.map.overlay.reports;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.config.contract.AppUtils;
import app.data.pin.SharedPinImageLoader;
import app.lba.notify.LbaNotificationChecker;
import app.lba.notify.LbaNotifier;
import app.map.layers.ReportLayer;
import n.a.f.q.preferences.PreferenceStore;
import event.bus.SubscriptionManager;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt;

public final class LbaCoordinateLayer extends ReportLayer {
    /**
     * Starts empty, so the layer shows nothing until the first bus signal.
     */
    public List<LbaCoordinateExt> lbaCoordinates = new ArrayList<>();
    public Context layerContext;
    public LbaNotificationChecker dataSource;

    static {
        Boolean.valueOf(false);
    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public int getLayerId() {
        return 1;
    }

    @Override
    public int getThreshold() {
        return 75;
    }

    @Override
    public PreferenceStore getSettings() {
        return null;
    }

    @Override
    public Drawable getIcon(BaseReport baseReport) {
        // The inherited context must be set before this runs, which the constructor does.
        return baseReport.isLbaCoordinateExt() ? SharedPinImageLoader.getInstance(this.context).getPinDrawable(baseReport.asLbaCoordinateExt().getParentLba()) : this.context.getResources().getDrawable(baseReport.getPinRes());
    }

    public LbaCoordinateLayer(Context context) {
        this.layerContext = context;
        // dataSource is resolved from layerContext, so layerContext has to be assigned first.
        this.dataSource = LbaNotifier.getInstance(this.layerContext);
        this.context = this.layerContext;
    }

    @Override
    public void fillReports(SubscriptionManager subscriptionManager) {
        subscriptionManager.add(AppUtils.Helpers.getLbaDataUpdatedBus().subscribe(updated -> {
            // The whole field is replaced on each signal rather than merged with the old
            // coordinates.
            lbaCoordinates = dataSource.flattenCoordinates();
            refresh();
        }));
    }

    @Override
    public List loadReports(Integer num) {
        // Returns the list instance held in the field; the zoom argument is ignored.
        return this.lbaCoordinates;
    }
}
