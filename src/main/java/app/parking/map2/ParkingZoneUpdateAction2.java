/*
 * RxJava Action1 that forwards each emitted value, cast to ConnectionState, to
 * ParkingZoneLicensePlateFragment.handleConnectionState for the captured fragment. A value of
 * another type fails with a ClassCastException.
 */
package app.parking.map2;

import n.a.f.o.connection.ConnectionState;

import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;

import rx.functions.Action1;

public final class ParkingZoneUpdateAction2<T> implements Action1 {

    @Override
    public final void call(Object obj) {
        ParkingZoneLicensePlateFragment.handleConnectionState(this.fragment, (ConnectionState) obj);
    }

    public ParkingZoneUpdateAction2(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment) {
        this.fragment = parkingZoneLicensePlateFragment;
    }

    public final ParkingZoneLicensePlateFragment fragment;
}
