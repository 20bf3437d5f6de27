/*
 * Handles the add button on the license plate screen. It reads the typed plate, upper-cases it and
 * checks it with LicensePlateKt.isValid. An invalid plate shows the inline error and stops there.
 * A valid one hides the error, puts the button into its loading state and sends the plate to
 * Parking4411Api.addLicensePlateToCustomer, with an AddLicensePlateResultCallback that later
 * receives the outcome together with this listener and the plate.
 */
package app.parking.map2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.licenseplate.LicensePlateKt;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.Parking4411Api;
import nl.talririx.views.LoaderButton;
import nl.talririx.views.nightmode.NightmodeEditText;

public final class AddLicensePlateClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        AppCompatEditText licensePlateEt = (NightmodeEditText) this.fragment.findCachedView(R.id.licensePlateEt);
        Intrinsics.checkNotNullExpressionValue(licensePlateEt, "licensePlateEt");
        String enteredText = String.valueOf(licensePlateEt.getText());
        // toUpperCase() uses the default locale; for example "ab 123" becomes "AB 123", and that
        // upper-case form is both validated and sent.
        String licensePlate = enteredText.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(licensePlate, "(this as java.lang.String).toUpperCase()");
        if (!LicensePlateKt.isValid(licensePlate)) {
            TextView licensePlateErrorTv = (TextView) this.fragment.findCachedView(R.id.licensePlateErrorTv);
            Intrinsics.checkNotNullExpressionValue(licensePlateErrorTv, "licensePlateErrorTv");
            licensePlateErrorTv.setVisibility(View.VISIBLE);
            return;
        }
        TextView licensePlateErrorTv2 = (TextView) this.fragment.findCachedView(R.id.licensePlateErrorTv);
        Intrinsics.checkNotNullExpressionValue(licensePlateErrorTv2, "licensePlateErrorTv");
        // Hides an error left over from an earlier failed attempt.
        licensePlateErrorTv2.setVisibility(View.GONE);
        LoaderButton addLicensePlateBtn = (LoaderButton) this.fragment.findCachedView(R.id.addLicensePlateBtn);
        // Loading stays on until AddLicensePlateResultCallback turns it off when the request
        // answers.
        addLicensePlateBtn.setLoading(true);
        Parking4411Api parking4411Api = Parking4411Api.INSTANCE;
        // The context comes from the view given at construction, which the fragment passes as its
        // root view, not from the clicked button.
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        parking4411Api.addLicensePlateToCustomer(context, licensePlate, new AddLicensePlateResultCallback(this, licensePlate));
    }

    public AddLicensePlateClickListener(AddLicensePlateFragment addLicensePlateFragment, View view) {
        this.fragment = addLicensePlateFragment;
        this.view = view;
    }

    /**
     * Both fields are read back by AddLicensePlateResultCallback through its owner reference.
     */
    public final AddLicensePlateFragment fragment;
    public final View view;
}
