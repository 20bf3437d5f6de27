/*
 * Reports the result of an email change. It always logs an analytics event keyed "email". On
 * failure while the fragment is added, it resets the email fields and maps the result code to an
 * account error.
 */
package anwb.nightmode.listeners;

import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils.Helpers;
import app.result.ResultCallback;
import app.model.LoginResult;
import app.config.contract.AppUtils;

public final class EmailUpdateCallback implements ResultCallback {

    public EmailUpdateCallback(EmailSaveAction emailSaveAction) {
        this.emailAction = emailSaveAction;
    }

    @Override
    public final void onOutcome(boolean success, int result_code, String message) {
        // The event is logged before the isAdded check, so it is sent even after the screen is
        // gone.
        Helpers.logEventWithParams("account - profiel wijzigen",
                new AnalyticsParam("success", success ? "true" : "false"),
                new AnalyticsParam("key", "email"));
        if (!success && this.emailAction.fragment.isAdded()) {
            this.emailAction.fragment.resetEmailFields();
            // Code 141 shows the invalid-email error, 202 shows the email-in-use error, and any
            // other failing code shows a generic error.
            if (result_code != 141) {
                if (result_code != 202) {
                    AppUtils.Helpers.showAccountError(this.emailAction.fragment.getContext(), LoginResult.ERROR_OTHER);
                } else {
                    AppUtils.Helpers.showAccountError(this.emailAction.fragment.getContext(), LoginResult.ERROR_EMAIL_IN_USE);
                }
            } else {
                AppUtils.Helpers.showAccountError(this.emailAction.fragment.getContext(), LoginResult.ERROR_INVALID_EMAIL);
            }
        }
    }

    public final EmailSaveAction emailAction;
}
