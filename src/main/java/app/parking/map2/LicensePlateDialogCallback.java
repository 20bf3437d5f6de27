/*
 * Callback run with a ConfirmDialog. It cancels the dialog and then starts a parking session for
 * the captured location and plate through ParkingZoneLicensePlateFragment.startParkingSession. The
 * fragment and context come from the StartSessionClickListener reached through the owning
 * StartSessionConfirmCallback.
 */
package app.parking.map2;

import android.app.Dialog;

import app.dialog.confirm.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;
import nl.talririx.services.parking.model.common.Parking4411Location;

public final class LicensePlateDialogCallback extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object o) {
        Dialog dialog = (ConfirmDialog) o;
        // A null dialog makes checkNotNullParameter throw, so nothing is cancelled or started.
        if (dialog == null) {
            Intrinsics.checkNotNullParameter(null, "dialog");
            throw null;
        }
        dialog.cancel();
        StartSessionClickListener startSessionClickListener = this.owner.startListener;
        ParkingZoneLicensePlateFragment.startParkingSession(startSessionClickListener.fragment, startSessionClickListener.context, this.location, this.plate);
        return Unit.INSTANCE;
    }

    public LicensePlateDialogCallback(StartSessionConfirmCallback startSessionConfirmCallback, Parking4411Location parking4411Location, Parking4411LicensePlate parking4411LicensePlate) {
        super(1);
        this.owner = startSessionConfirmCallback;
        this.location = parking4411Location;
        this.plate = parking4411LicensePlate;
    }

    public final Parking4411Location location;
    public final Parking4411LicensePlate plate;
    public final StartSessionConfirmCallback owner;
}
