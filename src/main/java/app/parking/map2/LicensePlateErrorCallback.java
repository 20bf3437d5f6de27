/*
 * Handles the confirm action of the error dialog shown when loading license plates fails: it
 * cancels the dialog, then pops one entry off the hosting activity's back stack to leave the plate
 * screen. It reaches that screen through the fragment held by the LicensePlatesLoadCallback that
 * created it, so the pop only happens while that fragment is still attached to an activity.
 */
package app.parking.map2;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.parking.ParkingErrorDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import nl.talririx.controllers.activities.parking.Parking4411Activity;

public final class LicensePlateErrorCallback extends Lambda implements Function1 {

    public final LicensePlatesLoadCallback parentCallback;

    @Override
    public Object invoke(Object obj) {
        Dialog parkingErrorDialog = (ParkingErrorDialog) obj;
        if (parkingErrorDialog != null) {
            parkingErrorDialog.cancel();
            FragmentActivity activity = this.parentCallback.fragment.getActivity();
            // A host that is not a Parking4411Activity, or no host at all, skips the back-stack
            // pop, but the dialog has already been cancelled.
            if (!(activity instanceof Parking4411Activity)) {
                activity = null;
            }
            Parking4411Activity parking4411Activity2 = (Parking4411Activity) activity;
            if (parking4411Activity2 != null) {
                FragmentManager supportFragmentManager = parking4411Activity2.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    supportFragmentManager.popBackStack();
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "dialog");
        throw null;
    }

    public LicensePlateErrorCallback(LicensePlatesLoadCallback licensePlatesLoadCallback) {
        super(1);
        this.parentCallback = licensePlatesLoadCallback;
    }
}
