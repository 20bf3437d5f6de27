/*
 * Receives device location fixes. Each fix is stored on the fragment. While the map is flagged
 * interactive, the map also zooms to the user, and then the user marker is moved.
 */
package app.parking.map2;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class CurrentLocationAction implements Action1<Location> {
    public final ParkingMapFragment fragment;

    public CurrentLocationAction(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Location it) {
        ParkingMapFragment target = this.fragment;
        target.setUserLocation(it);
        if (target.getMapInteractive()) {
            this.fragment.zoomToUser();
            // Clearing the flag makes the zoom happen once; later fixes only update the stored
            // location and the marker.
            this.fragment.setMapInteractive(false);
        }

        target = this.fragment;
        Intrinsics.checkNotNullParameter(it, "currentLocation");
        target.updateUserMarker(it);
    }
}
