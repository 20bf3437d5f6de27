/*
 * Location subscriber for ParkingSessionDetailsFragment. It acts only on fixes more than 5 metres
 * from the stored user location; for those it stores the fix and refreshes the map markers.
 */
package app.parking.location;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class LocationUpdateListener<T> implements Action1<Location> {
    public final ParkingSessionDetailsFragment fragment;

    @Override
    public void call(Location it) {
        float distanceTo = it.distanceTo(this.fragment.getUserLocation());
        // distanceTo measures metres, so a fix 3 m away is ignored and one 8 m away triggers an
        // update. Small jitter therefore does not redraw the markers.
        if (distanceTo > 5) {
            ParkingSessionDetailsFragment parkingSessionDetailsFragment = this.fragment;
            Intrinsics.checkNotNullParameter(it, "it");
            parkingSessionDetailsFragment.setUserLocation(it);
            ParkingSessionDetailsFragment.refreshMarkers(this.fragment);
        }
    }

    public LocationUpdateListener(ParkingSessionDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
