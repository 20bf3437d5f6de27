/*
 * Chooses the next screen from the zone fragment's selection state. With no plate available it
 * opens AddLicensePlateFragment directly; otherwise it opens ParkingLicensePlateFragment flagged
 * openedFromZone. Both replace the current fragment through BaseFragment.replaceFragment$default.
 */
package app.parking.map2;

import android.view.View;

import app.model.SelectionState;
import app.ui.base2.BaseFragment;

import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;

public final class ParkingZoneAddClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Every other state, including MULTIPLE_AVAILABLE and SELECTED, takes the else branch.
        if (this.fragment.getSelectionState() == SelectionState.NONE_AVAILABLE) {
            BaseFragment.replaceFragment$default(this.fragment, new AddLicensePlateFragment(), false, false, false, 14, null);
        } else {
            ParkingLicensePlateFragment licensePlateFragment = new ParkingLicensePlateFragment();
            licensePlateFragment.openedFromZone = true;
            BaseFragment.replaceFragment$default(this.fragment, licensePlateFragment, false, false, false, 14, null);
        }
    }

    public ParkingZoneAddClickListener(ParkingZoneLicensePlateFragment parkingZoneLicensePlateFragment) {
        this.fragment = parkingZoneLicensePlateFragment;
    }

    public final ParkingZoneLicensePlateFragment fragment;
}
