/*
 * Submits the password through the fragment's login accessor when the keyboard's done action fires
 * and the fragment allows it. It returns true to consume the event; otherwise it returns false so
 * the default handling runs.
 */
package app.login.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import nl.talririx.controllers.fragments.login.LoginPasswordFragment;

public final class LoginPasswordEditorListener implements TextView.OnEditorActionListener {

    public final LoginPasswordFragment fragment;

    public LoginPasswordEditorListener(LoginPasswordFragment loginPasswordFragment) {
        this.fragment = loginPasswordFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE && fragment.isActionEnabled()) {
            LoginPasswordFragment.access$login(fragment);
            return true;
        }
        return false;
    }
}
