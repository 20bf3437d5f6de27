/*
 * Location subscriber that only stores each received Location as the map button's last location,
 * leaving visibility and image untouched.
 */
package parking.ui;

import android.location.Location;

import nl.talririx.views.parking.Parking4411MapButton;

import rx.functions.Action1;

public final class ParkingMapButtonLocationUpdater<T> implements Action1<Location> {

    public final Parking4411MapButton button;

    public ParkingMapButtonLocationUpdater(Parking4411MapButton button) {
        this.button = button;
    }

    public void call(Location it) {
        Parking4411MapButton.setLastLocation(button, it);
    }
}
