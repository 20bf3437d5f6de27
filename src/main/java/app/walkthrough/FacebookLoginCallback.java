/*
 * Receives the sign-in result started by FacebookContinueClickListener and, on success, moves from
 * the walkthrough to the main drawer activity.
 */
package app.walkthrough;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.config.contract.AppUtils;

import app.callbacks.result.StatusCallback;

import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.activities.walkthrough.WalkthroughActivity;

public final class FacebookLoginCallback implements StatusCallback {

    public final FragmentActivity activity;

    public final FacebookContinueClickListener clickListener;

    public FacebookLoginCallback(FragmentActivity fragmentActivity, FacebookContinueClickListener fbClick) {
        this.activity = fragmentActivity;
        this.clickListener = fbClick;
    }

    @Override
    public final void onStatus(boolean success, int errResId) {
        // Acts only on success and only while the fragment is still added and has a context,
        // because the result may arrive after the screen is gone; a failure status and its error
        // resource id lead to no action here.
        if (this.clickListener.fragment.isAdded() && this.clickListener.fragment.getContext() != null && success) {
            AppUtils.Helpers.logEvent("login - action - login facebook succeeded");
            FragmentActivity activity = this.activity;
            // Only a WalkthroughActivity host gets closeAppOnDestroy set to false; any other host
            // just starts the main activity and is finished.
            if (!(activity instanceof WalkthroughActivity)) {
                activity = null;
            }
            WalkthroughActivity walkthroughActivity = (WalkthroughActivity) activity;
            if (walkthroughActivity != null) {
                walkthroughActivity.setCloseAppOnDestroy(false);
            }
            this.activity.startActivity(new Intent(this.clickListener.fragment.getContext(), MainDrawerActivity.class));
            // Finishing after starting leaves the main drawer activity on top, with the
            // walkthrough activity closed.
            this.activity.finish();
        }
    }
}
