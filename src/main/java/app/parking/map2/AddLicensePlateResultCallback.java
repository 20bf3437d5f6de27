/*
 * Receives the Boolean outcome of adding a license plate and, only while the fragment is still
 * added, stops the button's loading state. On success it strips the plate of everything but
 * letters, digits and spaces, encrypts it and stores it as the recent plate in Prefs. It then pops
 * the back stack once, or twice when the fragment's shouldPopTwice is set. On failure it shows a
 * ParkingErrorDialog.
 */
package app.parking.map2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.model.keyed.KeyedValue;
import app.config.contract.AppUtils;
import app.dialog.parking.ParkingErrorDialog;
import app.misc.Prefs;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

import nl.talririx.controllers.activities.parking.Parking4411Activity;
import nl.talririx.views.LoaderButton;

public final class AddLicensePlateResultCallback extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object o) {
        // The argument must be a non-null Boolean; null would throw on unboxing.
        boolean success = ((Boolean) o);
        // Answers that arrive after the fragment is no longer added are dropped without touching
        // views.
        if (this.owner.fragment.isAdded()) {
            LoaderButton addLicensePlateBtn = (LoaderButton) this.owner.fragment.findCachedView(R.id.addLicensePlateBtn);
            addLicensePlateBtn.setLoading(false);
            if (success) {
                Context context = this.owner.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                String plate = this.licensePlate;
                KeyedValue<String> recentLicensePlate = Prefs.recentLicensePlate;
                String encrypted = null;
                if (plate != null) {
                    // Removes any character outside A–Z, a–z, 0–9 and space; for example "AB-123
                    // X" becomes "AB123 X".
                    String sanitized = new Regex("[^A-Za-z0-9 ]").replace(plate, "");
                    if (sanitized != null) {
                        encrypted = AppUtils.Helpers.encrypt(sanitized);
                    }
                }
                Prefs.setStringPref(context, recentLicensePlate, encrypted);
                FragmentActivity activity = this.owner.fragment.getActivity();
                // Popping only happens when the host activity is a Parking4411Activity; otherwise
                // the plate is saved and the screen stays.
                Parking4411Activity parking4411Activity = (Parking4411Activity) (!(activity instanceof Parking4411Activity) ? null : activity);
                if (parking4411Activity != null) {
                    parking4411Activity.getSupportFragmentManager().popBackStack();
                    if (this.owner.fragment.shouldPopTwice) {
                        parking4411Activity.getSupportFragmentManager().popBackStack();
                    }
                }
            } else {
                Context context = this.owner.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                new ParkingErrorDialog(context, R.string.unfortunately_common, R.string.parking_4411_error_add_licenseplate, false, null, null, 48).show();
            }
        }
        return Unit.INSTANCE;
    }

    public AddLicensePlateResultCallback(AddLicensePlateClickListener addLicensePlateClickListener, String licensePlate) {
        super(1);
        this.owner = addLicensePlateClickListener;
        this.licensePlate = licensePlate;
    }

    public final String licensePlate;
    public final AddLicensePlateClickListener owner;
}
