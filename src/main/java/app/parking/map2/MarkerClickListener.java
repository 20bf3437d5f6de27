/*
 * Handles marker taps. A marker other than the user's own is selected, and the camera also
 * recentres on the user unless the zoom hint is enabled. Tapping the user's marker clears the
 * active session. The title is refreshed in both cases.
 */
package app.parking.map2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final ParkingMapFragment fragment;

    public MarkerClickListener(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        if (!Intrinsics.areEqual(marker, this.fragment.getUserMarker())) {
            ParkingMapFragment target = this.fragment;
            Intrinsics.checkNotNullParameter(marker, "it");
            target.selectMarker(marker);
            if (!this.fragment.getZoomHintEnabled()) {
                this.fragment.zoomToUser();
            }
        } else {
            this.fragment.clearActiveSession();
        }

        this.fragment.updateTitle();
        // Returning true consumes the tap, so the map skips its default behaviour of centring on
        // the marker and opening its info window.
        return true;
    }
}
