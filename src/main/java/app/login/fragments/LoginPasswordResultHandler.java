/*
 * Receives the password sign-in status. While the fragment is still added, it ends the loading
 * state and runs subscription validation with a LoginPasswordCallback that carries the success
 * flag.
 */
package app.login.fragments;

import app.callbacks.result.StatusCallback;
import app.config.contract.AppUtils;

import nl.talririx.controllers.fragments.login.LoginPasswordFragment;

public final class LoginPasswordResultHandler implements StatusCallback {
    public final LoginPasswordFragment fragment;

    public LoginPasswordResultHandler(LoginPasswordFragment loginPasswordFragment) {
        this.fragment = loginPasswordFragment;
    }

    @Override
    public final void onStatus(boolean success, int errorCode) {
        // A fragment that is no longer added is left untouched, and the error code is ignored.
        if (this.fragment.isAdded()) {
            this.fragment.setLoading(false);
            AppUtils.Helpers.validateSubscription(new LoginPasswordCallback(this, success));
        }
    }
}
