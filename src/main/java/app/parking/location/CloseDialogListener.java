/*
 * Positive-button handler for the outdated-version alert in ParkingMapFragment. It finishes the
 * hosting activity if there is one, then cancels the dialog.
 */
package app.parking.location;

import android.app.Activity;
import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final ParkingMapFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        dialog.cancel();
    }

    public CloseDialogListener(ParkingMapFragment fragment) {
        this.fragment = fragment;
    }

}
