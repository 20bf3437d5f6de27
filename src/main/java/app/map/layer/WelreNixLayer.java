/*
 * Shows speed cameras around the map camera, loaded from a WelreNix database through
 * CameraPositionLoadTask on one background thread. Loads start when the layer deactivates, on each
 * event of the 250 m location bus and on every camera change, but none starts while the previous
 * one is still running. When HMP is enabled and moving, onOverlaysReady dims WelreNix markers the
 * alert filter would not warn about.
 */
package app.map.layer;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.destination.db.ContextWelreNixDatabase;
import app.destination.db.WelreNixDatabase;
import app.map.marker2.ReportMarker;
import app.map.marker3.MapController;
import app.map.overlay3.ReportOverlay;
import app.misc.AppVariant;
import app.navigation.checker.NavigationPreferences;
import app.state.HmpState;
import app.warning.filter.ReportAlertFilter;
import event.bus.SubscriptionManager;
import location.LocationBusesKt;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.WelreNix;

public class WelreNixLayer extends ReportOverlay<WelreNix> {

    /**
     * With a single thread, loads run one at a time, in the order they were submitted.
     */
    public Executor executor2 = Executors.newSingleThreadExecutor();

    public WelreNixDatabase dataSource;
    /**
     * This holds the location subscription, and onClear unsubscribes only this manager, not
     * overlayHolder.
     */
    public SubscriptionManager locationTracker = new SubscriptionManager();
    public MapController mapView;
    public ReportAlertFilter welreNixFilter = new ReportAlertFilter();
    public AsyncTask<Void, Void, List<WelreNix>> loadTask2;

    public WelreNixLayer(Context context, MapController mapController) {
        super(context, mapController, NavigationPreferences.paalSignal, AppVariant.isTouringFlavor() ? 1 : 2);
        dataSource = new ContextWelreNixDatabase(context);
        mapView = mapController;
    }

    @Override
    public void onClear() {
        locationTracker.unsubscribeAll();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        // The emitted location is ignored; the load reads the camera position instead.
        locationTracker.subscriptions.add(LocationBusesKt.getBus250M2().subscribe((location -> refreshSpeedCams())));
        refreshSpeedCams();
    }

    @Override
    public void onZoomLevelChanged(Integer zoomLevel) {
    }

    public void refreshSpeedCams() {
        // a load that is still running is not restarted
        if (loadTask2 == null || !loadTask2.getStatus().equals(AsyncTask.Status.RUNNING)) {
            loadTask2 = new CameraPositionLoadTask(this, mapView.getCameraPosition()).executeOnExecutor(executor2);
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        super.onCameraChange(position);
        refreshSpeedCams();
    }

    @Override
    public void onOverlaysReady(List<ReportMarker> overlays) {
        // Outside this state, marker alphas are left as they are.
        if (HmpState.hmpEnabled && HmpState.hmpDirection.isMoving()) {
            // Settings are read again on every pass, so a changed setting takes effect the next
            // time markers are ready.
            welreNixFilter.loadSettings(context);
            for (ReportMarker reportMarker : overlays) {
                BaseReport baseReport = reportMarker.report;
                if (baseReport != null && baseReport.isWelreNix()) {
                    // Each WelreNix marker starts at half opacity and goes back to full only if
                    // the filter would alert for it.
                    reportMarker.marker.setAlpha(0.5f);
                    if (welreNixFilter.shouldAlert(baseReport.asWelreNix())) {
                        reportMarker.marker.setAlpha(1.0f);
                    }
                }
            }
        }
    }

}
