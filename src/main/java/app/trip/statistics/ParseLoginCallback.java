/*
 * Finishes a Facebook login once subscription validation calls back. It first returns the Facebook
 * button to its normal, clickable state. Then it either opens MainDrawerActivity and finishes the
 * login activity, or logs the failure and shows the Parse-registration error, depending on the
 * flag given at construction.
 */
package app.trip.statistics;

import android.content.Intent;
import android.widget.TextView;

import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import app.model.LoginResult;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class ParseLoginCallback<T> implements FunctionCallback {
    public final FacebookLoginListener listener;
    public final boolean succeeded;

    public ParseLoginCallback(FacebookLoginListener listener, boolean facebookLoginResult) {
        this.listener = listener;
        this.succeeded = facebookLoginResult;
    }

    @Override
    public void done(Object o, ParseException e) {
        Map map = (Map) o;

        TextView statisticsLoginFacebookBtn = (NightmodeTextView) listener.clickListener.fragment.findCachedView(R.id.statisticsLoginFacebookBtn);
        // The button is null when the fragment's view is gone, and then the loading state is left
        // as it is rather than touching a destroyed layout.
        if (statisticsLoginFacebookBtn != null) {
            statisticsLoginFacebookBtn.setClickable(true);
            LoggedOutStatisticsFragment.setLoginLoading(listener.clickListener.fragment, false);
        }

        if (succeeded) {
            AppUtils.Helpers.logEvent("login - action - login facebook succeeded");

            // Finishing the activity after starting MainDrawerActivity removes the logged-out
            // screen from the back stack.
            listener.clickListener.fragment.startActivity(new Intent(listener.clickListener.fragment.getContext(), MainDrawerActivity.class), null);
            listener.activity.finish();
        } else {
            AnalyticsParam[] analyticsParams = new AnalyticsParam[1];
            analyticsParams[0] = new AnalyticsParam("Reason", "Parse registration failed");
            AppUtils.Helpers.logEventWithParams("login - action - login facebook failed", analyticsParams);

            AppUtils.Helpers.showAccountError(listener.clickListener.fragment.getContext(), LoginResult.ERROR_PARSE_REGISTER_FAILED);
        }
    }
}
