/*
 * Click handler for the parking-code button in ParkingMapFragment; a click asks the hosting
 * activity to show its input fragment.
 */
package app.parking.location;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;

public final class ButtonClickListener implements View.OnClickListener {
    public final ParkingMapFragment fragment;

    @Override
    public final void onClick(View view) {
        FragmentActivity parent = this.fragment.getActivity();
        // If the host is not a Parking4411ActivityOld, or the fragment is detached and has no
        // host, the click does nothing.
        if (!(parent instanceof Parking4411ActivityOld)) {
            parent = null;
        }
        Parking4411ActivityOld parent2 = (Parking4411ActivityOld) parent;
        if (parent2 != null) {
            parent2.showInputFragment();
        }
    }

    public ButtonClickListener(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }

}
