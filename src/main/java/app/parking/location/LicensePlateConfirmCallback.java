/*
 * Result callback for starting a parking session from LicensePlateFragment. In both cases it
 * clears the fragment's selected plate. On success it finishes the activity; on failure it
 * rebuilds the rows so the plate list leaves its loading state.
 */
package app.parking.location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;

public final class LicensePlateConfirmCallback extends Lambda implements Function1 {
    public final Parking4411ActivityOld activity;
    public final LicensePlateFragment fragment;

    @Override
    public Object invoke(Object o) {
        // The result is unboxed directly, so a null result throws a NullPointerException.
        boolean success = (Boolean) o;
        LicensePlateFragment.setSelectedLicensePlate(this.fragment, null);
        if (success) {
            this.activity.finish();
        } else {
            LicensePlateFragment.refreshItems(this.fragment);
        }
        return Unit.INSTANCE;
    }

    public LicensePlateConfirmCallback(Parking4411ActivityOld activity, LicensePlateFragment fragment, Parking4411LicensePlate licensePlate) {
        super(1);
        this.activity = activity;
        this.fragment = fragment;
    }
}
