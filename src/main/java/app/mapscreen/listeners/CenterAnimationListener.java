/*
 * Camera animation listener that, once an animation ends, makes the map follow the GPS position
 * centred on screen without turning with heading. Any SDK exception is logged instead of thrown.
 */
package app.mapscreen.listeners;

import android.graphics.PointF;

import com.valsaren.sdk.map.MapView;

import app.config.contract.AppUtils;

public final class CenterAnimationListener implements MapView.CameraAnimationListener {
    public final MapView mapView;

    @Override
    public final void onAnimationEnded(boolean followAnimation) {
        try {
            // The anchor is a fraction of the view size, so (0.5, 0.5) puts the position in the
            // middle.
            mapView.setGpsPositionAnchorOnScreen(new PointF(0.5F, 0.5F));
            mapView.setFollowGpsPosition(true);
            mapView.setFollowGpsDirection(false);
        } catch (Exception experiment) {
            AppUtils.Helpers.logError(mapView, "Exception with Valsaren SDK: " + experiment);
        }
    }

    public CenterAnimationListener(MapView mapView) {
        this.mapView = mapView;
    }
}
