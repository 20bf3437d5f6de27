/*
 * After every back stack change, refreshes the parking activity's fragment state. Then it
 * recomputes the edit button's visibility by calling updateNavEditVisibility$default with false
 * and 1.
 */
package ui.parking;

import androidx.fragment.app.FragmentManager;

import nl.talririx.controllers.activities.parking.Parking4411Activity;

public final class ParkingBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final Parking4411Activity activity;

    public ParkingBackStackListener(Parking4411Activity parking4411Activity) {
        this.activity = parking4411Activity;
    }

    @Override
    public final void onBackStackChanged() {
        Parking4411Activity.access$refreshFragmentState(this.activity);
        Parking4411Activity.updateNavEditVisibility$default(this.activity, false, 1);
    }
}
