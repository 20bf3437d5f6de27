/*
 * Passes the account service's status callback on to subscription validation. The boolean it
 * receives becomes ParseLoginCallback's success flag, and the stored activity and click listener
 * let that callback reach the fragment and finish the activity.
 */
package app.trip.statistics;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.result.StatusCallback;
import app.config.contract.AppUtils;

public final class FacebookLoginListener implements StatusCallback {
    public final FragmentActivity activity;
    public final FacebookLoginClickListener clickListener;

    public FacebookLoginListener(FragmentActivity activity, FacebookLoginClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public final void onStatus(boolean facebook, int status) {
        AppUtils.Helpers.validateSubscription(new ParseLoginCallback(this, facebook));
    }
}
