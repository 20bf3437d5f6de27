/*
 * Location subscriber that stores each received Location as the parking map layout's last
 * location, which ParkingLocationUpdateHandler reads for its distance check.
 */
package parking.ui;

import android.location.Location;

import nl.talririx.views.parking.ParkingMapLayout;

import rx.functions.Action1;

public final class ParkingMapLocationUpdater<T> implements Action1<Location> {

    public final ParkingMapLayout layout;

    public ParkingMapLocationUpdater(ParkingMapLayout layout) {
        this.layout = layout;
    }

    public void call(Location it) {
        ParkingMapLayout.setLastLocation(layout, it);
    }
}
