/*
 * Opens AddLicensePlateFragment in place of the plate list on click, passing the fragment's
 * editing state on as shouldPopTwice.
 */
package app.parking.map2;

import android.view.View;

import app.ui.base2.BaseFragment;

public final class OpenDialogClickListener implements View.OnClickListener {

    public final ParkingLicensePlateFragment fragment;

    @Override
    public final void onClick(View view) {
        AddLicensePlateFragment addLicensePlateFragment = new AddLicensePlateFragment();
        // Read at click time, not when the listener was built.
        addLicensePlateFragment.shouldPopTwice = this.fragment.isEditing;
        BaseFragment.replaceFragment$default(this.fragment, addLicensePlateFragment, false, false, false, 14, null);
    }

    public OpenDialogClickListener(ParkingLicensePlateFragment parkingLicensePlateFragment) {
        this.fragment = parkingLicensePlateFragment;
    }
}
