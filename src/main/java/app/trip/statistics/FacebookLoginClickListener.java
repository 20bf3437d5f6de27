/*
 * Starts a Facebook login from the logged-out statistics screen when its button is tapped. A tap
 * puts the button into its loading look, disables it and logs two analytics events. It then
 * attaches the account service to the host activity with a FacebookLoginListener, whose chain ends
 * in ParseLoginCallback, where the button is restored.
 */
package app.trip.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountManager;
import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeTextView;

public final class FacebookLoginClickListener implements View.OnClickListener {
    public final LoggedOutStatisticsFragment fragment;

    public FacebookLoginClickListener(LoggedOutStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoggedOutStatisticsFragment.setLoginLoading(fragment, true);
        TextView statisticsLoginFacebookBtn = (NightmodeTextView) fragment.findCachedView(R.id.statisticsLoginFacebookBtn);
        // Disabling the button blocks repeat taps while a login is running; ParseLoginCallback
        // makes it clickable again.
        statisticsLoginFacebookBtn.setClickable(false);

        AppUtils.Helpers.logEvent("login - action - facebook button tapped");

        AnalyticsParam[] analyticsParams = new AnalyticsParam[1];
        analyticsParams[0] = new AnalyticsParam("Button", "Facebook continue");
        AppUtils.Helpers.logEventWithParams("login - action - login facebook button tapped", analyticsParams);

        FragmentActivity activity = fragment.getActivity();

        // Login starts only while the fragment is attached to an activity, because the listener
        // keeps that activity so it can be finished later.
        if (activity != null) {
            AccountManager.getAccountService(fragment.getContext()).attach(activity, new FacebookLoginListener(activity, this));
        }
    }
}
