/*
 * On every camera movement, copies the map controller's zoom and camera centre into the fragment,
 * keeping its cached zoom and last position in step with the map.
 */
package app.parking.map2;

import app.map.marker3.MapController;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.internal.Intrinsics;

public final class CameraMoveListener implements GoogleMap.OnCameraMoveListener {
    public final ParkingMapFragment fragment;

    public CameraMoveListener(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCameraMove() {
        MapController controller = this.fragment.getMapFragment().mapManager;
        ParkingMapFragment target = this.fragment;
        Intrinsics.checkNotNullExpressionValue(controller, "this");
        // The map calls this listener many times while a gesture or animation moves the camera, so
        // these setters run often.
        target.setZoomLevel(controller.getZoom());
        this.fragment.setLastLatLng(controller.getCameraPosition().target);
    }
}
