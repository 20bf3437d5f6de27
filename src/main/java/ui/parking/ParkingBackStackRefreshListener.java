/*
 * A second back stack listener for the parking activity. On each change it passes the activity's
 * support fragment manager to updateNavigationIcon, then re-evaluates whether the search button is
 * visible.
 */
package ui.parking;

import androidx.fragment.app.FragmentManager;

import nl.talririx.controllers.activities.parking.Parking4411Activity;

public final class ParkingBackStackRefreshListener implements FragmentManager.OnBackStackChangedListener {
    public final Parking4411Activity activity;

    public ParkingBackStackRefreshListener(Parking4411Activity parking4411Activity) {
        this.activity = parking4411Activity;
    }

    @Override
    public final void onBackStackChanged() {
        Parking4411Activity parking4411Activity = this.activity;
        // The activity-level manager is used rather than a child manager, so the icon follows the
        // top-level fragment stack.
        FragmentManager supportFragmentManager = parking4411Activity.getSupportFragmentManager();
        Parking4411Activity.access$updateNavigationIcon(parking4411Activity, supportFragmentManager);
        Parking4411Activity.access$updateSearchButtonVisibility(this.activity);
    }
}
