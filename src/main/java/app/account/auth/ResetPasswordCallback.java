/*
 * Turns the reply of the resetPassword cloud call into an EmailCheckResult for an optional
 * ModelCallback. No exception gives RESULT_OK. An exception whose message is exactly 9002 gives
 * ERROR_UNKNOWN_EMAIL, and any other exception gives ERROR_OTHER.
 */
package app.account.auth;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.callbacks.location.ModelCallback;
import app.config.contract.AppUtils;
import app.model.EmailCheckResult;

/**
 * Cloud Code call.
 */
public final class ResetPasswordCallback implements FunctionCallback {

    public final ModelCallback callback;

    public ResetPasswordCallback(ModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(Object object, ParseException e) {
        // The returned object is ignored; only whether an exception is present decides the result.
        if (e == null) {
            if (callback != null) {
                callback.onModel(EmailCheckResult.RESULT_OK);
            }
        } else {
            AppUtils.Helpers.logParseException(e, "resetPassword");
            if (e.getMessage().equals("9002")) {
                if (callback != null) {
                    callback.onModel(EmailCheckResult.ERROR_UNKNOWN_EMAIL);
                }
            } else {
                if (callback != null) {
                    callback.onModel(EmailCheckResult.ERROR_OTHER);
                }
            }
        }
    }
}
