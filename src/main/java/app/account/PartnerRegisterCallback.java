/*
 * On a success response with a body, it logs in with the stored registration email and password
 * through apiClient.login and passes a PartnerLoginCallback, so the caller's final status comes
 * from that login. A success without a body reports 201. On an error, the lowercased body text is
 * checked for "emailalreadytaken".
 */
package app.account;

import app.callbacks.result.StatusCallback;
import app.net.touring.callback.JsonResponseCallback;
import app.profile2.LoginRequest;
import accountapi.AccountApi;
import app.config.contract.AppUtils;

import org.json.JSONObject;

/**
 * Callback for partner registering.
 * Logs in with the registered account on success.
 */
public class PartnerRegisterCallback implements JsonResponseCallback
{
    public final AccountManager2 accountService;
    public final LoginRequest registration;
    public final StatusCallback callback;

    public PartnerRegisterCallback(AccountManager2 account, LoginRequest registration, StatusCallback callback)
    {
        this.accountService = account;
        this.registration = registration;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result)
    {
        final String message = "Partner register success result: " + result;

        if(result != null)
        {
            AccountApi api = accountService.apiClient;
            api.login(registration.email, registration.password, new PartnerLoginCallback(accountService, callback));
        }
        else
            callback.onStatus(false, 201);

        // The registration event is logged for every success response, including one without a
        // body.
        AppUtils.Helpers.logEvent("account - registreren");
    }

    @Override
    public void onError(JSONObject result, int responseCode)
    {
        final String message = "Partner register error result: " + result + ", responseCode: " + responseCode;

        // Lowercasing makes the match ignore case, e.g. a body holding "EmailAlreadyTaken" yields
        // 101; any other error yields 201.
        if(result != null && result.toString().toLowerCase().contains("emailalreadytaken"))
        {
            callback.onStatus(false, 101);
            return;
        }

        callback.onStatus(false, 201);
    }
}
