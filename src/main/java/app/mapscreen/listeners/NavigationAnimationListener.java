/*
 * Camera animation listener for navigation, which makes the map follow the GPS position once an
 * animation ends, anchored low on screen and turning with heading. An SDK exception is logged, not
 * thrown.
 */
package app.mapscreen.listeners;

import android.graphics.PointF;

import com.valsaren.sdk.map.MapView;

import app.config2.LoggingKt;

public final class NavigationAnimationListener implements MapView.CameraAnimationListener {

    public final MapView mapView;

    @Override
    public final void onAnimationEnded(boolean followAnimation) {
        try {
            // At 0.85 of the view height the position sits near the bottom, leaving most of the
            // map above it.
            mapView.setGpsPositionAnchorOnScreen(new PointF(0.5F, 0.85F));
            mapView.setFollowGpsPosition(true);
            mapView.setFollowGpsDirection(true);
        } catch (Exception e) {
            LoggingKt.logError("Exception with Valsaren SDK: ", e);
        }
    }

    public NavigationAnimationListener(MapView mapView) {
        this.mapView = mapView;
    }

}
