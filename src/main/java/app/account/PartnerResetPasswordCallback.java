/*
 * Turns a password reset response into a StatusCallback result: success reports (true, 0) and an
 * error passes on the status code. The account argument is not kept.
 */
package app.account;

import app.callbacks.result.StatusCallback;
import app.net.touring.callback.JsonResponseCallback;

import org.json.JSONObject;

public class PartnerResetPasswordCallback implements JsonResponseCallback
{
    public final StatusCallback callback;

    public PartnerResetPasswordCallback(AccountManager2 account, StatusCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result)
    {
        callback.onStatus(true, 0);
    }

    @Override
    public void onError(JSONObject result, int errorCode)
    {
        callback.onStatus(false, errorCode);
        final String message = "Reset password error result: " + result;
    }
}
