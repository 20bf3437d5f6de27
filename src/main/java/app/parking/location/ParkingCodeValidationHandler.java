/*
 * Receives the result of validating a manually entered parking code. A valid code is stored on the
 * host Parking4411ActivityOld, the error label is hidden, and an analytics event with source
 * "manual" is logged. The start button's loading state is then cleared half a second later by
 * ResetStartButtonAction. An invalid code shows the error label and stops the loading state at
 * once.
 */
package app.parking.location;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.AppUtilsKt;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;
import nl.talririx.views.LoaderButton;

public final class ParkingCodeValidationHandler extends Lambda<Unit> implements Function1<Boolean,Unit> {
    /**
     * Link back to the submit listener, whose fragment holds the views this handler updates.
     */
    public final ParkingCodeSubmitListener clickListener;
    /**
     * The upper-cased code that was sent for validation; it is stored only when it is valid.
     */
    public final String code;

    public ParkingCodeValidationHandler(ParkingCodeSubmitListener parkingCodeSubmitListener, String code) {
        super(1);
        this.clickListener = parkingCodeSubmitListener;
        this.code = code;
    }

    @Override
    public Unit invoke(Boolean valid) {
        return invoke(valid.booleanValue());
    }

    public final Unit invoke(boolean valid) {
        if (valid) {
            FragmentActivity activity = this.clickListener.fragment.getActivity();
            // If the host is a different activity type the code is not stored, but the rest of the
            // success path still runs.
            if (!(activity instanceof Parking4411ActivityOld)) {
                activity = null;
            }
            Parking4411ActivityOld parking4411Activity = (Parking4411ActivityOld) activity;
            if (parking4411Activity != null) {
                parking4411Activity.setParkingLocationCode(this.code);
            }
            TextView textView = (TextView) this.clickListener.fragment.findCachedView(R.id.errorIncorrectCode);
            Intrinsics.checkExpressionValueIsNotNull(textView, "errorIncorrectCode");
            textView.setVisibility(View.GONE);
            LoaderButton startParkingButton = (LoaderButton) this.clickListener.fragment.findCachedView(R.id.startParkingButton);
            // The button keeps its loading state for 500 ms, then ResetStartButtonAction clears it
            // on the main thread.
            AppUtilsKt.postDelayedOnMainThread(500L, new ResetStartButtonAction(this));
            AppUtils.Helpers.logEventWithParams("parking4411 - picked parking spot", new AnalyticsParam[]{new AnalyticsParam("source", "manual")});
        } else {
            TextView textView2 = (TextView) this.clickListener.fragment.findCachedView(R.id.errorIncorrectCode);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "errorIncorrectCode");
            // The button stops loading so the user can try again.
            textView2.setVisibility(View.VISIBLE);
            ((LoaderButton) this.clickListener.fragment.findCachedView(R.id.startParkingButton)).setLoading(false);
        }
        return Unit.INSTANCE;
    }
}
