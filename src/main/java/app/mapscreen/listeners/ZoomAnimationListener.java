/*
 * Camera animation listener that saves its zoom level to the navigation preferences once the
 * animation ends.
 */
package app.mapscreen.listeners;

import android.content.Context;

import com.valsaren.sdk.map.MapView;

import app.navigation.checker.NavigationPreferences;

public final class ZoomAnimationListener implements MapView.CameraAnimationListener {
    public final Context context;
    public final float zoom;

    @Override
    public final void onAnimationEnded(boolean followAnimation) {
        NavigationPreferences.valsarenZoom.set(context, zoom);
    }

    /**
     * Only the zoom and context are kept, and the fragment and boolean arguments are not stored.
     */
    public ZoomAnimationListener(float f, BaseMapFragment baseMapFragment, boolean zn, Context context) {
        zoom = f;
        this.context = context;
    }
}
