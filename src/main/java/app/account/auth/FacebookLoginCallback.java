/*
 * Handles the outcome of a Parse login or sign-up done through Facebook. On success it marks the
 * app as logged in and queues an asynchronous Graph "me" request, whose answer
 * FacebookProfileCallback copies into the Parse user. It then logs an analytics event and reports
 * RESULT_OK. On failure it logs the exception and reports the login or register error, chosen by
 * isLogin. RESULT_OK is sent as soon as the Graph request is queued, so profile data may still be
 * on its way.
 */
package app.account.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import app.callbacks.result.ResultCallback;
import app.config.contract.AppUtils;
import app.model.LoginResult;

/**
 * Facebook authentication callback
 */
public final class FacebookLoginCallback implements LogInCallback {

    public final Activity activity;
    /**
     * True for a login, false for a registration; it picks both the analytics event name and the
     * failure code.
     */
    public final boolean isLogin;
    public final ResultCallback callback;

    public FacebookLoginCallback(Activity activity, boolean isLogin, ResultCallback callback) {
        this.activity = activity;
        this.isLogin = isLogin;
        this.callback = callback;
    }

    @Override
    public void done(ParseUser user, ParseException e) {
        if ((e == null) && (user != null)) {
            AppUtils.Helpers.setLoggedIn(activity, true);
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,first_name,last_name,birthday,gender,email");
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                    new FacebookProfileCallback(activity.getApplicationContext()));
            request.setParameters(parameters);
            request.executeAsync();
            AppUtils.Helpers.logEvent(isLogin ? "account - inloggen facebook" : "account - registreren facebook");
            if (callback != null) {
                callback.onResult(LoginResult.RESULT_OK);
            }
        } else {
            // A null user without an exception also lands here, so e may be null when it is
            // logged.
            AppUtils.Helpers.logParseException(e, "ParseFacebookUtils.logIn");
            if (callback != null) {
                callback.onResult(isLogin ? LoginResult.ERROR_FACEBOOK_LOGIN_FAILED :
                        LoginResult.ERROR_FACEBOOK_REGISTER_FAILED);
            }
        }
    }

}
