package app.account;

import android.text.TextUtils;

import app.callbacks.result.StatusCallback;
import app.net.touring.callback.JsonResponseCallback;
import app.core.data.model.user.PartnerUserProfile;
import app.config.contract.AppUtils;

import org.json.JSONObject;

/**
 * Turns a partner login response into a loaded profile and a status for the caller.
 */
public class PartnerLoginCallback implements JsonResponseCallback
{
    public final PartnerAccountService accountService;
    public final StatusCallback callback;

    public PartnerLoginCallback(PartnerAccountService account, StatusCallback callback)
    {
        this.accountService = account;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result)
    {
        // An empty or missing token counts as failure with 201.
        String key = PartnerAccountService.parseAccessToken(accountService, result);

        if(!TextUtils.isEmpty(key))
        {
            PartnerAccountService.setProfile(accountService, PartnerUserProfile.fetchAccount(key, accountService));
            // Locale and policy acceptance are written only once the profile refresh succeeds.
            accountService.setListener((result1, profile) -> {

                if(result1)
                {
                    PartnerAccountService.refreshLocale(accountService);
                    accountService.clear();
                }

            });

            // Success is reported right away, before the profile refresh finishes.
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
        // Every error maps to 201, whatever code the server returned.
        callback.onStatus(false, 201);
        final String message = "Partner login error result: " + result;
    }
}
