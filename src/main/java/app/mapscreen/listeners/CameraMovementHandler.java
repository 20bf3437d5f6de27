/*
 * Camera movement listener for the map fragment that handles user gestures and keeps report
 * overlays in step with the camera. A gesture shows the recenter button, sends true on the
 * hide-map-views bus, stops following the user and schedules a MapResumeRunnable that replaces any
 * pending one. Every movement then reads the camera target and zoom from the overlay manager's map
 * view. It compares the target's precision 7 geohash and the zoom with the manager's stored
 * lastRegion and lastZoom. When either differs, each overlay gets the new zoom and its own geohash
 * filter and is refreshed if anything changed, and a region change also starts country detection
 * in the background.
 */
package app.mapscreen.listeners;

import android.view.View;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.map.CameraMovementReason;
import com.valsaren.sdk.map.CameraPosition;
import com.valsaren.sdk.map.MapView;

import java.util.Iterator;

import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;
import app.geo.geohash.LocationEvent;
import app.map.overlay2.ReportOverlay;
import app.map.overlay.DetectCountryTask;
import app.map.overlay.OverlayManager;
import event.bus.EventBusSubscriber;
import n.a.f.q.codes.ResultCodesKt;

import kotlin.jvm.internal.Intrinsics;

public final class CameraMovementHandler implements MapView.CameraMovementListener {
    public final BaseMapFragment owner;

    @Override
    public final void onCameraMoved(CameraMovementReason cameraMovementReason) {
        // Int flag set to 1 only when the target moved into a new geohash cell, and country
        // detection runs only then.
        int regionChanged = 0;
        if (cameraMovementReason == CameraMovementReason.GESTURE) {
            View recenterButton = CameraMovementHandler.this.owner.followUserButton;
            if (recenterButton != null) {
                recenterButton.setVisibility(View.VISIBLE);
            }
            EventBusSubscriber bus = AppUtils.Helpers.getHideMapViewsBus();
            Boolean value = true;
            bus.subject.onNext(value);

            CameraMovementHandler.this.owner.disableFollowing();
            // Go back to following the user 10 seconds after the last gesture
            CameraMovementHandler.this.owner.handler.removeCallbacksAndMessages(null);
            // Because the queue was just cleared, one resume runnable is pending at most: gestures
            // at 0 s and 4 s resume following at 14 s.
            CameraMovementHandler.this.owner.handler.postDelayed(new MapResumeRunnable(CameraMovementHandler.this), 10000L);
        }

        OverlayManager overlayManager = BaseMapFragment.overlayManagerOf(CameraMovementHandler.this.owner);
        if (overlayManager != null) {
            Intrinsics.checkNotNullParameter(cameraMovementReason, "cameraMovementReason");
            MapView.CameraController cameraController;
            MapCoordinates targetLocation;
            CameraPosition cameraPosition;

            // A null anywhere in the chain of map view, camera controller and camera position
            // skips all overlay work for this movement.
            if (overlayManager.mapView != null
                    && (cameraController = overlayManager.mapView.getCameraController()) != null
                    && (cameraPosition = cameraController.getCameraPosition()) != null) {
                targetLocation = cameraPosition.getTargetLocation();
                // Zoom is truncated to an int, so a move from 12.2 to 12.8 is not a zoom change.
                int zoom = (int) cameraPosition.getZoom();
                Intrinsics.checkNotNullExpressionValue(targetLocation, "targetLocation");
                GeoHash geoHash = GeoHash.encode(targetLocation.getLatitude(), targetLocation.getLongitude(), 7);
                int shouldUpdateOverlays = 0;
                // regionChanged marks a region change only; a zoom change alone refreshes overlays but does
                // not update the camera target.
                if (!Intrinsics.areEqual(geoHash, overlayManager.lastRegion)) {
                    overlayManager.lastRegion = geoHash;
                    regionChanged = 1;
                    shouldUpdateOverlays = 1;
                }
                if (overlayManager.lastZoom != zoom) {
                    overlayManager.lastZoom = zoom;
                    shouldUpdateOverlays = 1;
                }
                if (shouldUpdateOverlays != 0) {
                    Iterator<ReportOverlay<?>> iterator = overlayManager.overlays.iterator();
                    while (iterator.hasNext()) {
                        ReportOverlay reportOverlay = iterator.next();
                        double latitude = targetLocation.getLatitude();
                        double longitude = targetLocation.getLongitude();
                        boolean shouldUpdate = false;
                        // count holds the zoom the overlay last saw, and a differing value marks
                        // the overlay for refresh.
                        if (reportOverlay.count != zoom) {
                            reportOverlay.count = zoom;
                            shouldUpdate = true;
                        }
                        // Each overlay encodes the target at a precision taken from its own layer
                        // id and builds its filter from that layer id too, so one overlay can keep
                        // its filter while another gets a new one.
                        GeoHash g = GeoHash.encode(latitude, longitude, ResultCodesKt.mapTypeB(reportOverlay.getLayerId()));
                        LocationEvent filter = new LocationEvent(g, ResultCodesKt.mapTypeC(reportOverlay.getLayerId()));
                        // Filters are compared by origin only. An overlay with no filter yet
                        // always takes the new one and is told through onFilterChanged before it
                        // refreshes.
                        if (reportOverlay.filter == null || !reportOverlay.filter.origin.equals(filter.origin)) {
                            shouldUpdate = true;
                            reportOverlay.filter = filter;
                            reportOverlay.onFilterChanged(filter);
                        }
                        if (shouldUpdate) {
                            reportOverlay.refresh();
                        }
                    }
                }
                if (regionChanged != 0) {
                    double latitude = targetLocation.getLatitude();
                    double longitude = targetLocation.getLongitude();
                    // Country detection runs off the calling thread and only on a region change,
                    // never on a zoom change alone.
                    org.jetbrains.anko.AsyncKt.doAsync(overlayManager, null, new DetectCountryTask(overlayManager, latitude, longitude));
                }
            }
        }
    }

    public CameraMovementHandler(BaseMapFragment baseMapFragment) {
        this.owner = baseMapFragment;
    }
}
