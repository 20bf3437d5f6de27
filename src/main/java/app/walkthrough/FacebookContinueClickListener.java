/*
 * Starts the account service's sign-in from the end screen: logs the tap, then attaches the
 * service to the host activity with a FacebookLoginCallback that handles the result.
 */
package app.walkthrough;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager;
import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;

public final class FacebookContinueClickListener implements View.OnClickListener {

    public final WalkthroughEndFragment fragment;

    public FacebookContinueClickListener(WalkthroughEndFragment walkthroughEndFragment) {
        this.fragment = walkthroughEndFragment;
    }

    public final void onClick(View view) {
        AppUtils.Helpers.logEvent("walkthrough - action - facebook continue button tapped");
        AppUtils.Helpers.logEventWithParams("walkthrough - action - button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "Facebook continue")});
        FragmentActivity activity = this.fragment.getActivity();
        // With the fragment detached there is no activity, so only the analytics events are
        // recorded and no sign-in starts.
        if (activity != null) {
            AccountManager.getAccountService(this.fragment.getContext()).attach(activity, new FacebookLoginCallback(activity, this));
        }
    }
}
