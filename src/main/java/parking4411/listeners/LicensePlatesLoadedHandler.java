/*
 * Handles the result of fetching a customer's license plates. On success with plates, it reports
 * true to the caller's callback, hands the list to the activity's license plate fragment and shows
 * that fragment. On an empty list or a failed response, it reports false and shows a start error
 * through handleStartError.
 */
package parking4411.listeners;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import app.parking.location.LicensePlateFragment;
import app.result.parking.Parking4411Result;
import app.core.AppUtilsKt;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;

public final class LicensePlatesLoadedHandler extends Lambda implements Function1 {
    public final Parking4411ActivityOld activity;
    public final Function1 callback;

    @Override
    public Object invoke(Object obj) {
        Parking4411Result it = (Parking4411Result) obj;
        if (it == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        if (it.responseStatus.isOk()) {
            // Emptiness is tested on the content's string form, so only content that prints
            // exactly as [] (such as an empty list) counts as having no plates.
            if (Intrinsics.areEqual(it.content.toString(), "[]")) {
                this.activity.handleStartError(it.responseStatus, R.string.parking_4411_error_no_licence_plate, callback);
                // In the empty case the error is shown first and false is reported second; the
                // failure branch below does the same two steps in the opposite order.
                callback.invoke(false);
            } else {
                callback.invoke(true);
                LicensePlateFragment licensePlateFragment = this.activity.selectionState;
                List licencePlates = (List) it.content;
                if (licencePlates == null) {
                    Intrinsics.checkNotNullParameter(null, "<set-?>");
                    throw null;
                }
                licensePlateFragment.licensePlatesForCustomer = licencePlates;
                Parking4411ActivityOld parking4411ActivityOld = this.activity;
                // The plate list is stored on the fragment before it is added, so the fragment has
                // its data when it appears; true and null are passed to addFragmentWithAnimation
                // unchanged.
                AppUtilsKt.addFragmentWithAnimation(parking4411ActivityOld, R.id.fragmentContainer, parking4411ActivityOld.selectionState, true, null);
            }
        } else {
            callback.invoke(false);
            this.activity.handleStartError(it.responseStatus, R.string.parking_4411_error_license_plates, callback);
        }
        return Unit.INSTANCE;
    }

    public LicensePlatesLoadedHandler(Parking4411ActivityOld parking4411ActivityOld, Function1 callback) {
        super(1);
        this.activity = parking4411ActivityOld;
        this.callback = callback;
    }
}
