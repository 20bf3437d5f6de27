/*
 * Handles the partner login response. The access token is taken from the body; if it is present, a
 * profile is built from it with fetchAccount and set on the service, and a profile fetch starts
 * whose success refreshes the locale and calls clear. Success is reported to the caller without
 * waiting for that fetch. A missing token or an error response reports 201.
 */
package app.account;

import android.text.TextUtils;

import app.callbacks.result.StatusCallback;
import app.net.touring.callback.JsonResponseCallback;
import app.profile2.UserProfileData2;
import app.config.contract.AppUtils;

import org.json.JSONObject;

public class PartnerLoginCallback implements JsonResponseCallback
{
    public final AccountManager2 accountService;
    public final StatusCallback callback;

    public PartnerLoginCallback(AccountManager2 account, StatusCallback callback)
    {
        this.accountService = account;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result)
    {
        String key = AccountManager2.parseAccessToken(accountService, result);

        // A null or empty token counts as a failed login.
        if(!TextUtils.isEmpty(key))
        {
            AccountManager2.setProfile(accountService, UserProfileData2.fetchAccount(key, accountService));
            accountService.fetchProfile((result1, profile) -> {

                if(result1)
                {
                    AccountManager2.refreshLocale(accountService);
                    accountService.clear();
                }

            });

            // This runs right after fetchProfile is started, so the caller hears of success before
            // the profile refresh finishes.
            callback.onStatus(true, 0);
            AppUtils.Helpers.logEvent("account - inloggen");
        }
        else
        {
            callback.onStatus(false, 201);
        }
    }

    @Override
    public void onError(JSONObject result, int errorCode)
    {
        callback.onStatus(false, 201);
        final String message = "Partner login error result: " + result;
    }
}
