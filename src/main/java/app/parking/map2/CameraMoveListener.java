package app.parking.map2;

import app.map.marker3.MapController;

import com.google.android.gms.maps.GoogleMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks zoom and camera target on every camera move, so the fragment always holds the latest
 * viewport.
 */
public final class CameraMoveListener implements GoogleMap.OnCameraMoveListener {
    public final ParkingMapFragment fragment;

    public CameraMoveListener(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCameraMove() {
        MapController controller = ParkingMapFragment.getMapFragment(this.fragment).mapController;
        ParkingMapFragment target = this.fragment;
        Intrinsics.checkNotNullExpressionValue(controller, "this");
        target.zoomLevel = controller.getZoom();
        this.fragment.lastLatLng = controller.getCameraPosition().target;
    }
}
