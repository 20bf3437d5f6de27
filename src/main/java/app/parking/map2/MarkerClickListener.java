package app.parking.map2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

/**
 * A tap on the user marker clears the selection; a tap on any other marker selects that marker's
 * location.
 */
public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final ParkingMapFragment fragment;

    public MarkerClickListener(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        if (!Intrinsics.areEqual(marker, ParkingMapFragment.getUserMarker(this.fragment))) {
            ParkingMapFragment target = this.fragment;
            Intrinsics.checkNotNullParameter(marker, "it");
            ParkingMapFragment.selectMarkerOf(target, marker);
            if (!ParkingMapFragment.isZoomHintEnabled(this.fragment)) {
                this.fragment.zoomToUser();
            }
        } else {
            ParkingMapFragment.clearActiveSession(this.fragment);
        }

        ParkingMapFragment.refreshTitle(this.fragment);
        // Returning true consumes the click, so the map's default marker behavior does not run.
        return true;
    }
}
