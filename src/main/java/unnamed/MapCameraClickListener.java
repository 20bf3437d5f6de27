/*
 * Animates the trip-detail map camera to the LatLng captured at construction, at zoom level 15.
 * Modes 0 and 1 run identical code, so the mode only tells two listener instances apart. Any other
 * mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import nl.talririx.tripregistration.TripDetailActivity;

public final class MapCameraClickListener implements View.OnClickListener {
    public final Object activity;
    public final Object location;
    public final int mode;

    public MapCameraClickListener(int mode, Object activity, Object location) {
        this.mode = mode;
        this.activity = activity;
        this.location = location;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0:
                // getMap may yield null, and the tap is then ignored rather than queued.
                GoogleMap map = TripDetailActivity.getMap((TripDetailActivity) activity);
                if (map != null) {
                    // 15.0f is a Google Maps zoom level, where larger numbers show a smaller area.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom((LatLng) location, 15.0f));
                    return;
                }
                return;
            case 1:
                GoogleMap map2 = TripDetailActivity.getMap((TripDetailActivity) activity);
                if (map2 != null) {
                    map2.animateCamera(CameraUpdateFactory.newLatLngZoom((LatLng) location, 15.0f));
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
