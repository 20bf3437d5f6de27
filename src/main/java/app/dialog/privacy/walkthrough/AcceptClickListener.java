/*
 * Handles the walkthrough's next button once it is enabled. It records that the new policy was
 * accepted, logs the acceptance and stores the state of both term checkboxes. It then clears the
 * account service and closes the dialog. Each preference write takes the dialog's context, which
 * is null-checked first.
 */
package app.dialog.privacy.walkthrough;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.account.AccountManager;
import app.config.contract.AppUtils;
import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;

public final class AcceptClickListener implements View.OnClickListener {
    public final WalkthroughDialog dialog;

    public AcceptClickListener(WalkthroughDialog walkthroughDialog) {
        this.dialog = walkthroughDialog;
    }

    @Override
    public final void onClick(View view) {
        PreferenceStore preferenceStore = PrefKeys.newPolicyAccepted;
        Context context = this.dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        preferenceStore.set(context, true);
        AppUtils.Helpers.logEvent("whatsnew - privacy policy - accepted");
        // Both terms are stored from the boxes' current states, not as a fixed true, so each value
        // mirrors what was ticked at the moment of the click.
        PreferenceStore term1Store = PrefKeys.touringGdprTerm1;
        Context term1Context = this.dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(term1Context, "context");
        CheckBox term1Box = (CheckBox) this.dialog.findViewById(R.id.term1);
        Intrinsics.checkNotNullExpressionValue(term1Box, "term1");
        term1Store.set(term1Context, term1Box.isChecked());
        PreferenceStore term2Store = PrefKeys.touringGdprTerm2;
        Context term2Context = this.dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(term2Context, "context");
        CheckBox term2Box = (CheckBox) this.dialog.findViewById(R.id.term2);
        Intrinsics.checkNotNullExpressionValue(term2Box, "term2");
        term2Store.set(term2Context, term2Box.isChecked());
        Context accountContext = this.dialog.getContext();
        // The consent is saved to the account only when there is a context, but the dialog is
        // still cancelled.
        if (accountContext != null) {
            AccountManager.getAccountService(accountContext).clear();
        }
        // cancel still works on this non-cancelable dialog, because that flag only stops
        // user-driven cancelling such as the back key.
        this.dialog.cancel();
    }
}
