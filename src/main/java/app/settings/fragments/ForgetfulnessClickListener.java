/*
 * Click handler for the right-to-forgetfulness entry. For pro users it first shows a confirmation
 * dialog whose message includes the trial end date text. In that case the email is sent only when
 * the dialog's confirm action, ForgetfulnessConfirmAction, runs. Other users get the request email
 * sent straight away. The context always comes from the view captured at construction, not from
 * the clicked view.
 */
package app.settings.fragments;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import app.dialog.confirm.ConfirmDialog;
import app.misc.SubscriptionManager;

public final class ForgetfulnessClickListener implements View.OnClickListener {
    public final PersonalDataFragment personalDataFragment;

    public final View view;

    public ForgetfulnessClickListener(PersonalDataFragment personalDataFragment, View view) {
        this.personalDataFragment = personalDataFragment;

        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The subscription state is checked again on every click.
        if (SubscriptionManager.isProUser(this.view.getContext())) {
            Context context = this.view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            String title = this.personalDataFragment.getString(R.string.gdpr_are_you_sure);
            String text = this.personalDataFragment.getString(R.string.gdpr_are_you_sure_message, new Object[]{SubscriptionManager.getTrialEndDateText(this.view.getContext())});
            String str = this.personalDataFragment.getString(R.string.gdpr_continue);
            String str2 = this.personalDataFragment.getString(R.string.gdpr_cancel);
            // The confirm action receives this listener and reads the fragment and view back from
            // it. The value 128 is passed through as is.
            new ConfirmDialog(context, title, text, true, str, str2, new ForgetfulnessConfirmAction(this), null, 128).show();
            return;
        }
        // Non-pro path: the request is sent with no confirmation step.
        PersonalDataFragment personalDataFragment = this.personalDataFragment;
        Context context = this.view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        PersonalDataFragment.sendForgetfulnessRequest(personalDataFragment, context);
    }
}
