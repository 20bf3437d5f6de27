package com.parse;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;

import java.util.Collection;

/**
 * Stand-in for ParseFacebookUtils: there is no Facebook log-in dialog here. With a current
 * AccessToken (set by a test) the log-in links it to an in-memory ParseUser; without one it fails
 * with CONNECTION_FAILED (100). Callbacks run on the main thread.
 */
public class ParseFacebookUtils {

    public static void logInWithReadPermissionsInBackground(Activity activity, Collection<String> permissions, LogInCallback callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        final ParseUser user = token == null ? null : ParseUser.logInWithFacebookId(token.getUserId());
        final ParseException e = user == null
                ? new ParseException(ParseException.CONNECTION_FAILED, "No connection to Facebook.") : null;
        if (callback != null) ParseObject.post(() -> callback.done(user, e));
    }

    /**
     * Always false here; the real method hands results on to Facebook's callback manager.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
