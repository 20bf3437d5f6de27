/*
 * When the camera stops moving, the fragment refreshes its zoom tooltip, so the tooltip reflects
 * the settled zoom.
 */
package app.parking.map2;

import com.google.android.gms.maps.GoogleMap;

public final class IdleCameraListener implements GoogleMap.OnCameraIdleListener {
    public final ParkingMapFragment fragment;

    public IdleCameraListener(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCameraIdle() {
        this.fragment.updateZoomTooltip();
    }
}
