/*
 * Starts Facebook sign-in from the email login screen when its Facebook button is tapped. The
 * click puts the fragment into its loading state, blocks further taps on the button and records
 * two analytics events. It then hands the host activity to the account service along with a
 * FacebookLoginResultHandler, which carries this listener and the tapped view so the later
 * callback can reach the fragment again.
 */
package app.login.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager;
import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.login.LoginEmailFragment;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class FacebookButtonClickListener implements View.OnClickListener {
    public final LoginEmailFragment fragment;

    public FacebookButtonClickListener(LoginEmailFragment loginEmailFragment) {
        this.fragment = loginEmailFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginEmailFragment.setFacebookLoading(fragment, true);
        NightmodeTextView fragmentLoginFbButton = (NightmodeTextView) fragment.getViewById(R.id.fragmentLoginEmailFbButton);
        // The button stays unclickable until FacebookLoginCallback enables it again, so a second
        // tap cannot start a parallel sign-in.
        fragmentLoginFbButton.setClickable(false);
        Helpers.logEvent("login - action - facebook button tapped");
        Helpers.logEventWithParams("login - action - login facebook button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "Facebook continue")});
        FragmentActivity activity = fragment.getActivity();
        // The account service is reached only while the fragment is attached to an activity.
        if (activity != null) {
            AccountManager.getAccountService(fragment.getContext()).attach(activity, new FacebookLoginResultHandler(activity, this, view));
        }
    }
}
