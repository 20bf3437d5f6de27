/*
 * Completes an email and password sign-in after subscription validation. The outcome depends only
 * on the success flag captured by LoginPasswordResultHandler, not on the map or exception given to
 * done. On success it logs an event, navigates to the main drawer screen and finishes the
 * activity. On failure it logs the reason and shows an information dialog.
 */
package app.login.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;
import android.app.Activity;
import android.view.View;

import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import app.dialog.listeners.InformationDialog;

public final class LoginPasswordCallback<T> implements FunctionCallback<Map<String, ? extends Object>> {
    public final LoginPasswordResultHandler parent;

    public final boolean success;

    public LoginPasswordCallback(LoginPasswordResultHandler loginPasswordResultHandler, boolean success) {
        this.parent = loginPasswordResultHandler;
        this.success = success;
    }

    @Override
    public void done(Map<String, ? extends Object> map, ParseException parseException) {
        if (!this.success) {
            Helpers.logEventWithParams("login - action - failed", new AnalyticsParam[]{new AnalyticsParam("Reason", "Parse login wrong")});
            Activity activity = this.parent.fragment.getActivity();
            if (activity != null) {
                // The dialog is skipped when the activity is gone or already finishing, because
                // showing a window for a closing activity can fail.
                if (!activity.isFinishing()) {
                    new InformationDialog(activity, R.string.login_failed, R.string.error_parse_login_wrong, Integer.valueOf(R.string.action_back), null, 16).show();
                    return;
                }
                return;
            }
            return;
        }
        Activity activity = this.parent.fragment.getActivity();
        if (activity != null) {
            Helpers.logEvent("login - action - login succeeded");
            View view = this.parent.fragment.getView();
            if (view != null) {
                // Without a view, navigation is skipped but the activity is still finished.
                Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_loginPasswordFragment_to_mainDrawerActivity));
            }
            activity.finish();
        }
    }
}
