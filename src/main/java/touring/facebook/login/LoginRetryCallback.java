/*
 * Handles the result of the first facebook login check. Success registers the activity with
 * facebook. A 401 starts a register-external request with the stored access token, and
 * LoginFinishCallback handles the outcome with a reference back to this callback. Any other error
 * code does nothing here.
 */
package touring.facebook.login;

import nl.talririx.controllers.activities.webview.touring.TouringFacebookWebViewActivity;

import org.json.JSONObject;

import app.net.touring.callback.JsonResponseCallback;

/**
 * Handles the response of the first Touring facebook login request and retries on an unauthorized response.
 */
public class LoginRetryCallback implements JsonResponseCallback {

    public final TouringFacebookWebViewClient webViewClient;

    public LoginRetryCallback(TouringFacebookWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onError(JSONObject object, int statusCode) {
        // 401: unauthorized
        if (statusCode == 401) {
            // Passes this callback on so the finish callback can reach the web view client and its
            // activity.
            TouringFacebookWebViewActivity.getLoginHelper(webViewClient.activity).fetchRegisterExternal(TouringFacebookWebViewActivity.getAccessToken(webViewClient.activity), new LoginFinishCallback(this));
        }
    }

    @Override
    public void onSuccess(JSONObject object) {
        TouringFacebookWebViewActivity.registerWithFacebook(webViewClient.activity);
    }
}
