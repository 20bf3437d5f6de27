/*
 * Receives the account service's sign-in status for the Facebook flow and waits for subscription
 * validation before acting on it, passing the success flag into a FacebookLoginCallback. The error
 * code is ignored; the three fields only carry the activity, the button listener and the view
 * through to that callback.
 */
package app.login.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.result.StatusCallback;
import app.config.contract.AppUtils;

public final class FacebookLoginResultHandler implements StatusCallback {
    public final FragmentActivity activity;

    public final FacebookButtonClickListener buttonListener;

    public final View view;

    public FacebookLoginResultHandler(FragmentActivity fragmentActivity, FacebookButtonClickListener facebookButtonClickListener, View view) {
        this.activity = fragmentActivity;
        this.buttonListener = facebookButtonClickListener;
        this.view = view;
    }

    @Override
    public final void onStatus(boolean success, int errorCode) {
        AppUtils.Helpers.validateSubscription(new FacebookLoginCallback(this, success));
    }
}
