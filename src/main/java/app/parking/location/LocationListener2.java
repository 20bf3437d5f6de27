/*
 * Location-bus subscriber for ParkingMapFragment. It stores each fix as the user location, then
 * redraws the user marker at that position.
 */
package app.parking.location;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class LocationListener2<T> implements Action1<Location> {
    public final ParkingMapFragment fragment;

    @Override
    public void call(Location it) {
        ParkingMapFragment parkingMapFragment = this.fragment;
        // A null fix fails this check before the fragment is changed.
        Intrinsics.checkNotNullParameter(it, "it");
        parkingMapFragment.setUserLocation(it);
        ParkingMapFragment.refreshUserMarker(this.fragment);
    }

    public LocationListener2(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }
}
