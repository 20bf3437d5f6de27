/*
 * Handles the first location fix: it cancels the subscription held in the shared reference, then
 * centres the map on that location.
 */
package app.parking.map2;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import rx.Subscription;
import rx.functions.Action1;

public final class InitialLocationAction implements Action1<Location> {
    public final ParkingMapFragment fragment;
    /**
     * Mutable holder whose element is a Subscription set elsewhere; it may still be null when a
     * fix arrives.
     */
    public final ObjectRef locationRef;

    public InitialLocationAction(ParkingMapFragment fragment, ObjectRef locationRef) {
        this.fragment = fragment;
        this.locationRef = locationRef;
    }

    @Override
    public void call(Location location) {
        Subscription subscription = (Subscription)this.locationRef.element;
        // A null element skips the unsubscribe, but the zoom below still happens.
        if (subscription != null) {
            this.fragment.unsubscribe(subscription);
        }

        ParkingMapFragment parkingMapFragment = this.fragment;
        Intrinsics.checkNotNullParameter(location, "it");
        parkingMapFragment.zoomToLocation(location);
    }
}
