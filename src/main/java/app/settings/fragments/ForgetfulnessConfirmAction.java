/*
 * Confirm callback for the dialog shown by ForgetfulnessClickListener. When invoked, it sends the
 * forgetfulness request email using the listener's fragment and the context of the listener's
 * view, then returns Unit.
 */
package app.settings.fragments;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dialog.confirm.ConfirmDialog;

public final class ForgetfulnessConfirmAction extends Lambda implements Function1 {
    public final ForgetfulnessClickListener forgetfulnessPage;

    public ForgetfulnessConfirmAction(ForgetfulnessClickListener forgetfulnessPage) {
        super(1);
        this.forgetfulnessPage = forgetfulnessPage;
    }

    @Override
    public Object invoke(Object confirmDialog) {
        // A null dialog argument throws here, so the email is only sent when a non-null dialog is
        // passed in.
        if ((ConfirmDialog) confirmDialog == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        ForgetfulnessClickListener forgetfulnessClickListener = this.forgetfulnessPage;
        PersonalDataFragment personalDataFragment = forgetfulnessClickListener.personalDataFragment;
        // The context comes from the view held by the listener, not from the dialog.
        Context context = forgetfulnessClickListener.view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        PersonalDataFragment.sendForgetfulnessRequest(personalDataFragment, context);
        return Unit.INSTANCE;
    }
}
