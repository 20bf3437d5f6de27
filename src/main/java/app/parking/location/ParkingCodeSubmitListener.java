/*
 * Handles the submit button of ManualLocationFragment. It reads the typed parking code and
 * upper-cases it. If anything was typed, it puts the start button into its loading state and asks
 * Parking4411Api to validate the code, passing the result to ParkingCodeValidationHandler. An
 * empty field instead shows the incorrect-code error, and no request is sent.
 */
package app.parking.location;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.views.LoaderButton;
import nl.talririx.views.nightmode.NightmodeEditText;

public final class ParkingCodeSubmitListener implements View.OnClickListener {
    public final ManualLocationFragment fragment;
    /**
     * The view this listener was created for; only its context is used, to call the API.
     */
    public final View view;

    public ParkingCodeSubmitListener(ManualLocationFragment manualLocationFragment, View view) {
        this.fragment = manualLocationFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        AppCompatEditText editParkingCode = (NightmodeEditText) this.fragment.findCachedView(R.id.editParkingCode);
        Intrinsics.checkExpressionValueIsNotNull(editParkingCode, "editParkingCode");
        String code = String.valueOf(editParkingCode.getText());
        // Codes are validated and stored in upper case, so "ab12" is sent as "AB12".
        String upperCase = code.toUpperCase();
        Intrinsics.checkExpressionValueIsNotNull(upperCase, "(this as java.lang.String).toUpperCase()");
        // Only the empty string is rejected here; a field holding only spaces has a length above
        // zero and is still sent for validation.
        if (upperCase.length() > 0) {
            ((LoaderButton) this.fragment.findCachedView(R.id.startParkingButton)).setLoading(true);
            Parking4411Api parking4411Api = Parking4411Api.INSTANCE;
            Context context = this.view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            parking4411Api.isValidParkingCode(context, upperCase, new ParkingCodeValidationHandler(this, upperCase));
            return;
        }
        TextView textView = (TextView) this.fragment.findCachedView(R.id.errorIncorrectCode);
        Intrinsics.checkExpressionValueIsNotNull(textView, "errorIncorrectCode");
        textView.setVisibility(View.VISIBLE);
    }
}
