/*
 * Handles the partner Facebook login response. On success it reads the "Url" field, appends it to
 * a fixed auth address and opens the web-view activity for a result with that address in the
 * "mUrl" extra. It then stores the caller's callback on the account service through
 * setPendingCallback. On error it reports failure and clears the pending callback.
 */
package app.account;

import android.app.Activity;

import app.callbacks.result.StatusCallback;
import app.net.touring.callback.JsonResponseCallback;

import nl.talririx.controllers.activities.webview.touring.TouringFacebookWebViewActivity_;

import org.json.JSONException;
import org.json.JSONObject;

import org.androidannotations.api.builder.IntentBuilder;

/**
 * Callback for partner facebook logging in.
 * Opens the returned url in a web view.
 */
public class PartnerFacebookCallback implements JsonResponseCallback
{
    public final AccountManager2 accountService;
    public final Activity activity;
    public final StatusCallback callback;

    public PartnerFacebookCallback(AccountManager2 account, Activity activity, StatusCallback resultCallback)
    {
        this.accountService = account;
        this.activity = activity;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(JSONObject result)
    {
        String url;
        try
        {
            // A missing or non-string "Url" field throws JSONException, which is caught here, and
            // url is left null.
            url = result.getString("Url");
        }
        catch(JSONException e)
        {
            final String message = "Error getting url from result: " + e;
            url = null;
        }

        final String webUrl = "https://auth-server.example/" + url;

        IntentBuilder intentBuilder = TouringFacebookWebViewActivity_.intent(activity);
        intentBuilder.get().putExtra("mUrl", webUrl);
        // The web view's result comes back to this activity's onActivityResult under this request
        // code.
        activity.startActivityForResult(intentBuilder.get(), 8736);
        AccountManager2.setPendingCallback(accountService, callback);
    }

    @Override
    public void onError(JSONObject result, int responseCode)
    {
        // Unlike onSuccess, this path accepts a null callback.
        if(callback != null)
            callback.onStatus(false, responseCode);
        AccountManager2.setPendingCallback(accountService, null);
    }
}
