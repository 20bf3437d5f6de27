package anwb.nightmode.listeners;

import app.core.data.model.analytics.AnalyticsParam;
import app.config.contract.Helpers;
import app.result.ResultCallback;
import app.model.LoginResult;
import app.core.util.AppUtils;

public final class EmailUpdateCallback implements ResultCallback {

    public EmailUpdateCallback(EmailSaveAction emailSaveAction) {
        this.emailAction = emailSaveAction;
    }

    @Override
    public final void onOutcome(boolean success, int result_code, String message) {
        Helpers.Companion.logEventWithParams("account - profiel wijzigen",
                new AnalyticsParam("success", success ? "true" : "false"),
                new AnalyticsParam("key", "email"));
        // The fields are reverted before the error shows, so they never keep a value the server
        // rejected.
        if (!success && this.emailAction.fragment.isAdded()) {
            EditProfileFragment.updateEmailFields(this.emailAction.fragment);
            // Code 141 means an invalid email, 202 means the email is already in use, and anything
            // else is a general error.
            if (result_code != 141) {
                if (result_code != 202) {
                    AppUtils.showAccountError(this.emailAction.fragment.getContext(), LoginResult.ERROR_OTHER);
                } else {
                    AppUtils.showAccountError(this.emailAction.fragment.getContext(), LoginResult.ERROR_EMAIL_IN_USE);
                }
            } else {
                AppUtils.showAccountError(this.emailAction.fragment.getContext(), LoginResult.ERROR_INVALID_EMAIL);
            }
        }
    }

    public final EmailSaveAction emailAction;
}
