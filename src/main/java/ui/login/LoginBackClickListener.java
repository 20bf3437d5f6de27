/*
 * Forwards every click on its view to LoginActivity.onBackPressed, so the view acts exactly like
 * the system back key.
 */
package ui.login;

import android.view.View;

import nl.talririx.controllers.activities.login.LoginActivity;

public final class LoginBackClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.onBackPressed();
    }
}
