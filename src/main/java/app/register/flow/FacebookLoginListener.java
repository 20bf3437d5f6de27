/*
 * Receives the status of the Facebook account attachment and always moves on to subscription
 * validation, passing its success flag into a FacebookRegisterCallback that uses this listener's
 * activity, click listener and view.
 */
package app.register.flow;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.result.StatusCallback;
import app.config.contract.AppUtils;

public final class FacebookLoginListener implements StatusCallback {
    public final FragmentActivity activity;
    public final FacebookButtonClickListener clickListener;
    public final View view;

    @Override
    public final void onStatus(boolean success, int code) {
        AppUtils.Helpers.validateSubscription(new FacebookRegisterCallback(this, success));
    }

    public FacebookLoginListener(FragmentActivity fragmentActivity, FacebookButtonClickListener facebookButtonClickListener, View view) {
        this.activity = fragmentActivity;
        this.clickListener = facebookButtonClickListener;
        this.view = view;
    }
}
