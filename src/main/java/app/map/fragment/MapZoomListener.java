/*
 * Handles the zoom buttons: each press animates the camera one zoom level in or out over 150 ms,
 * then restarts the fragment's hide timer. While the user is being followed, the stored base zoom
 * preference also steps by one, but only if the new value stays within the map's limit. When no
 * map is ready yet, the limit used is -1.
 */
package app.map.fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import app.map.marker3.MapController;
import app.misc.PrefKeys;
import app.state.HmpState;

import nl.talririx.fmcore.views.map.MapZoomButton;

public class MapZoomListener implements MapZoomButton.Listener {

    public final MapFragment fragment;

    public MapZoomListener(final MapFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void zoomIn() {
        // Following mode: with base 15 and max 21, 16 is stored; at 21 the new 22 is rejected.
        // With no map the bound is -1, so normal values are never stored.
        if (HmpState.following) {
            final float newZoom = PrefKeys.userBaseZoomLevel.get(fragment.getContext()) + 1f;
            final GoogleMap map = fragment.mapManager.googleMap;
            if (newZoom <= (map != null ? map.getMaxZoomLevel() : -1f)) {
                PrefKeys.userBaseZoomLevel.set(fragment.getContext(), newZoom);
            }
        }
        final MapController mapController = fragment.mapManager;
        final GoogleMap map = mapController.googleMap;
        // The camera zoom itself isn't bounded here; the map clamps it to its own limits.
        if (map != null && map.getCameraPosition() != null) {
            final CameraPosition current = mapController.googleMap.getCameraPosition();
            // Copies the current position, changing only the zoom.
            mapController.animateCameraTimed(CameraUpdateFactory.newCameraPosition(CameraPosition.builder(current)
                    .zoom(current.zoom + 1f).build()), 150);
        }
        fragment.scheduleHideTimer();
        return;
    }

    @Override
    public void zoomOut() {
        // Following mode: with base 3 and min 2, 2 is stored; at 2 the new 1 is rejected. With no
        // map the bound is -1, so any value of at least -1 is stored.
        if (HmpState.following) {
            final float newZoom = PrefKeys.userBaseZoomLevel.get(fragment.getContext()) - 1f;
            final GoogleMap map = fragment.mapManager.googleMap;
            if (newZoom >= (map != null ? map.getMinZoomLevel() : -1f)) {
                PrefKeys.userBaseZoomLevel.set(fragment.getContext(), newZoom);
            }
        }
        final MapController mapController = fragment.mapManager;
        final GoogleMap map = mapController.googleMap;
        if (map != null && map.getCameraPosition() != null) {
            final CameraPosition current = mapController.googleMap.getCameraPosition();
            // Rebuilds the position from the current target, bearing and tilt, with the zoom one
            // level lower.
            mapController.animateCameraTimed(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().zoom(current.zoom - 1f)
                    .target(current.target).bearing(current.bearing).tilt(current.tilt).build()), 150);
        }
        fragment.scheduleHideTimer();
        return;
    }
}
