/*
 * Receives results from the license plate panel. A started session opens the main drawer activity
 * with the session attached as an extra. A null session or no session restores the map around the
 * user.
 */
package app.parking.map2;

import android.content.Intent;

import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;
import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.services.parking.model.common.Parking4411Session;

public final class LicensePlateCallback implements ParkingZoneLicensePlateFragment.SessionListener {
    public final ParkingMapFragment fragment;

    public LicensePlateCallback(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSession(Parking4411Session session) {
        // isAdded skips callbacks that arrive after the fragment left its activity, where
        // getContext is null and startActivity would throw.
        if (this.fragment.isAdded()) {
            if (session != null) {
                Intent intent = (new Intent(this.fragment.getContext(), MainDrawerActivity.class)).putExtra("Parking4411TransactionSummary", session);
                this.fragment.startActivity(intent, null);
            } else {
                // Padding is recomputed before recentring, since the panel's state may have
                // changed the visible map area.
                this.fragment.updateMapPadding();
                this.fragment.zoomToUser();
            }
        }

    }

    @Override
    public void onNoSession() {
        if (this.fragment.isAdded()) {
            Parking4411Location location = this.fragment.getSelectedLocation();
            if (location != null) {
                // The marker for the location that is still selected is put back before the camera
                // recentres on the user.
                this.fragment.addParkingMarker(location);
            }

            this.fragment.zoomToUser();
        }

    }
}
