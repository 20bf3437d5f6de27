/*
 * On click, first clears the search button listener through the activity, then shows the manual
 * parking fragment. The two activity helpers always run in that order.
 */
package ui.parking;

import android.view.View;

import nl.talririx.controllers.activities.parking.Parking4411Activity;

public final class ParkingActivityClickListener implements View.OnClickListener {
    public final Parking4411Activity activity;

    public ParkingActivityClickListener(Parking4411Activity parking4411Activity) {
        this.activity = parking4411Activity;
    }

    @Override
    public final void onClick(View it) {
        Parking4411Activity.access$clearSearchButtonListener(this.activity);
        Parking4411Activity.showManualParkingFragment(this.activity);
    }
}
