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

/**
 * Accept handler for the walkthrough; WalkthroughDialog sets it on the next button only while both
 * terms are checked.
 */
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
        // Records the acceptance first, then stores each term checkbox's state in its own
        // preference.
        preferenceStore.set(context, true);
        AppUtils.Helpers.logEvent("whatsnew - privacy policy - accepted");
        PreferenceStore preferenceStore2 = PrefKeys.touringGdprTerm1;
        Context context2 = this.dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        CheckBox checkBox = (CheckBox) this.dialog.findViewById(R.id.term1);
        Intrinsics.checkNotNullExpressionValue(checkBox, "term1");
        preferenceStore2.set(context2, checkBox.isChecked());
        PreferenceStore preferenceStore3 = PrefKeys.touringGdprTerm2;
        Context context3 = this.dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        CheckBox checkBox2 = (CheckBox) this.dialog.findViewById(R.id.term2);
        Intrinsics.checkNotNullExpressionValue(checkBox2, "term2");
        preferenceStore3.set(context3, checkBox2.isChecked());
        Context context4 = this.dialog.getContext();
        // The account update is skipped when there is no context, but the dialog is still
        // cancelled.
        if (context4 != null) {
            AccountManager.getAccountService(context4).clear();
        }
        this.dialog.cancel();
    }
}
