/*
 * Handles the result of the password change that PasswordVerifyCallback starts once the current
 * password has been verified, and shows a success or error alert on the change-password fragment.
 */
package anwb.nightmode.listeners;

import app.callbacks.result.StatusCallback;
import lu.rtl.newmedia.rtltrafic.R;

public final class PasswordChangeCallback implements StatusCallback {

    public final PasswordVerifyCallback request;

    public PasswordChangeCallback(PasswordVerifyCallback passwordVerifyCallback) {
        this.request = passwordVerifyCallback;
    }

    @Override
    public final void onStatus(boolean success, int statusCode) {
        // Nothing is shown once the fragment is no longer added.
        if (this.request.fragment.isAdded()) {
            if (success) {
                int titleRes = R.string.succeeded;
                int messageRes = R.string.password_is_edited;
                int buttonRes = R.string.back_to_account;
                // On success, the dialog action cancels the alert and pops the back stack, leaving
                // the change-password screen.
                this.request.fragment.showAlert(titleRes, messageRes, buttonRes, true, new CancelAndPopListener(this));
                return;
            }
            // Every failure, whatever its statusCode, gets the same generic message, and its
            // action only closes the dialog.
            this.request.fragment.showAlert(R.string.oops, R.string.error_parse_other, R.string.action_back, false, CancelDialogListener.INSTANCE);
        }
    }
}
