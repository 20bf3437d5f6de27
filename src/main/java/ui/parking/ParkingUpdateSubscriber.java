/*
 * An RxJava Action1 that ignores the emitted value. On each emission it asks the parking activity
 * to re-evaluate whether its search button is visible.
 */
package ui.parking;

import nl.talririx.controllers.activities.parking.Parking4411Activity;

import rx.functions.Action1;

public final class ParkingUpdateSubscriber<T> implements Action1 {
    public final Parking4411Activity activity;

    public ParkingUpdateSubscriber(Parking4411Activity parking4411Activity) {
        this.activity = parking4411Activity;
    }

    @Override
    public void call(Object update) {
        Parking4411Activity.access$updateSearchButtonVisibility(this.activity);
    }
}
