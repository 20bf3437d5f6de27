/*
 * Forwards any click on its view to the parking activity's onBackPressed, so the view works as a
 * back button.
 */
package ui.parking;

import android.view.View;

import nl.talririx.controllers.activities.parking.Parking4411Activity;

public final class ParkingBackClickListener implements View.OnClickListener {
    public final Parking4411Activity activity;

    public ParkingBackClickListener(Parking4411Activity parking4411Activity) {
        this.activity = parking4411Activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.onBackPressed();
    }
}
