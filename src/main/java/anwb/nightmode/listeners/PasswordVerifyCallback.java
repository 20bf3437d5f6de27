/*
 * First step of a two-step password change: it receives the result of checking the current
 * password and, on success, calls register on the passwordService with the email, current and new
 * passwords and a PasswordChangeCallback for the second result. It keeps the fragment and the
 * three strings so the second call can be made from here. On failure it shows an
 * incorrect-password alert whose action puts focus back on the current-password field.
 */
package anwb.nightmode.listeners;

import app.callbacks.activity.NavigationCallbacks;
import app.callbacks.result.StatusCallback;
import lu.rtl.newmedia.rtltrafic.R;

public final class PasswordVerifyCallback implements StatusCallback {
    public PasswordVerifyCallback(ChangePasswordFragment changePasswordFragment, NavigationCallbacks navigationCallbacks, String email, String currentPassword, String newPassword) {
        this.fragment = changePasswordFragment;
        this.passwordService = navigationCallbacks;
        this.email = email;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    @Override
    public final void onStatus(boolean success, int statusCode) {
        // A fragment that is no longer added gets no update, and its loading state is also left
        // unchanged.
        if (this.fragment.isAdded()) {
            // Loading is cleared before either branch, and the second request does not set it
            // again here.
            this.fragment.setLoading(false);
            if (success) {
                this.passwordService.register(this.email, this.currentPassword, this.newPassword, new PasswordChangeCallback(this));
                return;
            }
            // statusCode is not used; every failure is shown as an incorrect password.
            this.fragment.showAlert(R.string.oops, R.string.error_password_incorrect, R.string.action_back, false, new FocusPasswordFieldListener(this));
        }
    }

    public final String currentPassword;
    public final ChangePasswordFragment fragment;
    public final String email;
    public final String newPassword;
    public final NavigationCallbacks passwordService;
}
