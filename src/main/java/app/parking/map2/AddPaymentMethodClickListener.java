/*
 * Handles the add-payment-method button. It marks the fragment so its next resume re-checks
 * payment availability and disables the button so it cannot be tapped again. It then requests a
 * web login token from Parking4411Api, handing PaymentMethodAction the context and an
 * EnableViewAction that re-enables the button when invoked.
 */
package app.parking.map2;

import android.content.Context;
import android.view.View;

import app.licenseplate.PaymentMethodAction;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.services.parking.Parking4411Api;

public final class AddPaymentMethodClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Set before the request, so the check in onResume runs when the user comes back to this
        // screen.
        AddPaymentMethodFragment.setPendingPaymentCheck(this.fragment, true);
        Intrinsics.checkNotNullParameter(view, "it");
        view.setEnabled(false);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        EnableViewAction enableViewAction = new EnableViewAction(view);
        Parking4411Api.INSTANCE.getWebLoginToken(context, new PaymentMethodAction(context, enableViewAction));
    }

    public AddPaymentMethodClickListener(AddPaymentMethodFragment addPaymentMethodFragment) {
        this.fragment = addPaymentMethodFragment;
    }

    public final AddPaymentMethodFragment fragment;
}
