package touring.facebook.login;

import nl.talririx.controllers.activities.webview.touring.TouringFacebookWebViewActivity;

import org.json.JSONObject;

import app.net.touring.callback.JsonResponseCallback;

/**
 * Handles the response of the second Touring facebook login request.
 */
public class LoginFinishCallback implements JsonResponseCallback {

    /**
     * Gives access to the web view client and, through it, to the activity that this callback
     * finishes or registers with.
     */
    public final LoginRetryCallback retryCallback;

    public LoginFinishCallback(LoginRetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void onError(JSONObject object, int statusCode) {
        // The error message is built but not logged
        String message = "Error with Touring facebook login: " + object;
        // Any failure of the second request closes the activity, so no further retry happens after
        // this point.
        retryCallback.webViewClient.activity.finish();
    }

    @Override
    public void onSuccess(JSONObject object) {
        TouringFacebookWebViewActivity.registerWithFacebook(retryCallback.webViewClient.activity);
    }
}
