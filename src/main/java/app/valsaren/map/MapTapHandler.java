/*
 * Tap listener for the map view. A single tap shows the parking layout when the fragment reports
 * its camera as locked, and hides it otherwise; double and long taps do nothing.
 */
package app.valsaren.map;

import com.valsaren.sdk.common.MapCoordinates;
import com.valsaren.sdk.map.MapView;

public final class MapTapHandler implements MapView.MapTapListener {
    public final ValsarenMapFragment fragment;

    public MapTapHandler(ValsarenMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleTap(MapCoordinates mapCoordinates) {
        // The tapped position is not used; only the camera lock state decides.
        if (ValsarenMapFragment.isCameraLocked(fragment)) {
            ValsarenMapFragment.showParkingMapLayout(fragment);
        } else {
            ValsarenMapFragment.hideParkingMapLayout(fragment);
        }
    }

    @Override
    public void onDoubleTap(MapCoordinates mapCoordinates) {
    }

    @Override
    public void onLongTap(MapCoordinates mapCoordinates) {
    }
}
