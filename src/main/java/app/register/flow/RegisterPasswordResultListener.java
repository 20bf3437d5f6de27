/*
 * Receives the result of the account registration started from the password step and clears the
 * fragment's continue-loading state. It then either navigates to the account-created screen or
 * logs the failure and shows the matching account error.
 */
package app.register.flow;

import androidx.navigation.Navigation;
import android.view.View;

import app.reports.model.AnalyticsParam;
import app.callbacks.result.StatusCallback;
import app.model.LoginResult;
import app.config.contract.AppUtils;

import androidx.navigation.ActionOnlyNavDirections;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.register.RegisterPasswordFragment;

public final class RegisterPasswordResultListener implements StatusCallback {
    public final RegisterPasswordFragment fragment;

    @Override
    public final void onStatus(boolean success, int code) {
        // Nothing happens once the fragment is no longer added, since its view and context are
        // needed below.
        if (this.fragment.isAdded()) {
            // Loading is turned off before branching, so every outcome leaves it off.
            RegisterPasswordFragment.setContinueLoadingFrom(this.fragment, false);
            if (success) {
                AppUtils.Helpers.logEvent("register - action - register succeeded");
                View view = this.fragment.getView();
                if (view != null) {
                    Navigation.findNavController(view).navigate(new ActionOnlyNavDirections(R.id.action_registerPasswordFragment_to_registerAccountCreatedFragment));
                }
            } else if (code == 101) {
                AppUtils.Helpers.logEventWithParams("register - action - register failed ", new AnalyticsParam[]{new AnalyticsParam("Reason", "Email is already in use")});
                AppUtils.Helpers.showAccountError(this.fragment.getContext(), LoginResult.ERROR_EMAIL_IN_USE);
            } else {
                AppUtils.Helpers.logEventWithParams("register - action - register failed ", new AnalyticsParam[]{new AnalyticsParam("Reason", "Parse registration failed")});
                AppUtils.Helpers.showAccountError(this.fragment.getContext(), LoginResult.ERROR_PARSE_REGISTER_FAILED);
            }
        }
    }

    public RegisterPasswordResultListener(RegisterPasswordFragment registerPasswordFragment) {
        this.fragment = registerPasswordFragment;
    }
}
