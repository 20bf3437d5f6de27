/*
 * Handles a tap on the Facebook button of the email step. It marks the button as loading and
 * unclickable and logs two analytics events. It then hands account attachment a
 * FacebookLoginListener that holds the activity, this listener and the tapped view for later
 * steps.
 */
package app.register.flow;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.register.RegisterEmailFragment;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class FacebookButtonClickListener implements View.OnClickListener {
    public final RegisterEmailFragment fragment;

    @Override
    public final void onClick(View view) {
        RegisterEmailFragment.setFacebookButtonLoading(fragment, true);
        TextView textView = (NightmodeTextView) fragment.getCachedView(R.id.fragmentRegisterEmailFbButton);
        // Disabling clicks keeps a second tap from starting another login while one is pending.
        textView.setClickable(false);
        AppUtils.Helpers.logEvent("login - action - facebook button tapped");
        AppUtils.Helpers.logEventWithParams("register - action - facebook register button tapped", new AnalyticsParam[]{new AnalyticsParam("Button", "Facebook continue")});
        FragmentActivity activity = fragment.getActivity();
        // With no activity, such as after the fragment is detached, no login is started.
        if (activity != null) {
            AccountManager.getAccountService(fragment.getContext()).attach(activity, new FacebookLoginListener(activity, this, view));
        }
    }

    public FacebookButtonClickListener(RegisterEmailFragment registerEmailFragment) {
        this.fragment = registerEmailFragment;
    }
}
