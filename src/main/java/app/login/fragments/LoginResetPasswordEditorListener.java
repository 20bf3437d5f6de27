/*
 * Requests a password reset when the keyboard's done action fires and the fragment allows it. The
 * true result consumes the event; any other action returns false and is left to default handling.
 */
package app.login.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import nl.talririx.controllers.fragments.login.LoginResetPasswordFragment;

public final class LoginResetPasswordEditorListener implements TextView.OnEditorActionListener {

    public final LoginResetPasswordFragment fragment;

    public LoginResetPasswordEditorListener(LoginResetPasswordFragment loginResetPasswordFragment) {
        this.fragment = loginResetPasswordFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE && fragment.isActionEnabled()) {
            LoginResetPasswordFragment.access$requestPasswordReset(fragment);
            return true;
        }
        return false;
    }
}
