/*
 * Shared listener that reports every marker tap as handled, so adding it to
 * MapController.markerClickListeners makes onMarkerClick always return true.
 */
package app.map.marker3;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class NoopMarkerClickListener
        implements GoogleMap.OnMarkerClickListener {
    public static final NoopMarkerClickListener instance = new NoopMarkerClickListener();

    private NoopMarkerClickListener() {
    }

    public final boolean onMarkerClick(Marker marker) {
        return true;
    }
}
