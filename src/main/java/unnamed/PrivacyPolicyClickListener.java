/*
 * Handles three clickable parts of the privacy policy dialog by mode. With the box checked, mode 0
 * logs an event, sets the newPolicyAccepted preference, calls clear on the account service and
 * cancels the dialog. With the box unchecked, it posts an error message and leaves the dialog
 * open. Mode 1 opens the policy URL in a viewer, mode 2 toggles the accept check box, and other
 * modes throw a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import app.core.AppUtilsKt;
import app.account.AccountManager;
import app.config.contract.AppUtils.Helpers;
import app.dialog.privacy.PrivacyPolicyDialog;
import app.misc.PrefKeys;
import kotlin.jvm.internal.Intrinsics;
import lu.rtl.newmedia.rtltrafic.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Object dialog;
    public final int mode;

    public PrivacyPolicyClickListener(int mode, Object dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0:
                // isAcceptChecked is the only gate, so an accept tap with the box unchecked never
                // writes the preference.
                if (PrivacyPolicyDialog.isAcceptChecked((PrivacyPolicyDialog) dialog)) {
                    Helpers.logEvent("whatsnew - privacy policy - accepted");
                    // The preference is written before the consent is saved to the account, so the
                    // account gets the policy as accepted.
                    PrefKeys.newPolicyAccepted.set(((PrivacyPolicyDialog) dialog).getContext(), true);
                    Context dialogContext = ((PrivacyPolicyDialog) dialog).getContext();
                    if (dialogContext != null) {
                        // Skipped when the dialog has no context.
                        AccountManager.getAccountService(dialogContext).clear();
                    }
                    ((PrivacyPolicyDialog) dialog).cancel();
                    return;
                }
                Context context = ((PrivacyPolicyDialog) dialog).getContext();
                // Intrinsics.checkNotNullExpressionValue is a null check; it throws if the dialog has no context here.
                Intrinsics.checkNotNullExpressionValue(context, "context");
                String message = ((PrivacyPolicyDialog) dialog).getContext().getString(R.string.gdpr_error_accept_first);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026.gdpr_error_accept_first)");
                AppUtilsKt.postMessage(context, message);
                return;
            case 1:
                ((PrivacyPolicyDialog) dialog).getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(PrivacyPolicyDialog.privacyUrlOf((PrivacyPolicyDialog) dialog))));
                return;
            case 2:
                ((CheckBox) ((PrivacyPolicyDialog) dialog).findViewById(R.id.acceptCheckBox)).toggle();
                return;
            default:
                throw null;
        }
    }
}
