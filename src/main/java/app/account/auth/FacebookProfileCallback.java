/*
 * Copies a Facebook Graph profile into the current Parse user when the "me" request completes,
 * then saves the user in the background. Only fields the user still has empty are filled. The JSON
 * values are first held in a UserProfileData used as slots: firstName holds the lowercased email,
 * lastName the Facebook first name, email the last name and phone the Facebook id. Nothing happens
 * when no Parse user is logged in.
 */
package app.account.auth;

import android.content.Context;
import android.util.Patterns;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.parse.ParseUser;

import app.util.LocalizedText;

import app.config.contract.AppUtils;
import app.misc.Prefs;
import app.profile2.UserProfileData;

import org.json.JSONObject;

/**
 * Request data from Facebook graph API.
 */
public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    public final Context context;

    public FacebookProfileCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
        UserProfileData profileData = new UserProfileData();
        String email = AppUtils.Helpers.optString(jsonObject, "email");
        if (email != null) {
            profileData.firstName = email.toLowerCase();
        }
        profileData.lastName = AppUtils.Helpers.optString(jsonObject, "first_name");
        profileData.email = AppUtils.Helpers.optString(jsonObject, "last_name");
        profileData.gender = AppUtils.Helpers.optString(jsonObject, "gender");
        profileData.birthdayText = AppUtils.Helpers.optString(jsonObject, "birthday");
        profileData.phone = AppUtils.Helpers.optString(jsonObject, "id");

        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser != null) {
            // Only save user data that is still empty
            if ((profileData.lastName != null) &&
                    (parseUser.getString("firstName") == null)) {
                parseUser.put("firstName", profileData.lastName);
            }

            if ((profileData.email != null) &&
                    (parseUser.getString("lastName") == null)) {
                parseUser.put("lastName", profileData.email);
            }

            // genderCode() and parseBirthday() are each called twice, once for the check and once
            // for the stored value. A stored gender of 0 is treated as unset.
            if ((profileData.genderCode() != null) &&
                    (parseUser.getInt("gender") == 0)) {
                parseUser.put("gender", profileData.genderCode());
            }

            if ((profileData.parseBirthday() != null) &&
                    (parseUser.getDate("birthday") == null)) {
                parseUser.put("birthday", profileData.parseBirthday());
            }

            // The username is replaced by the email only when the current username does not
            // already match the email-address pattern, so an existing email username is kept.
            if ((profileData.firstName != null) &&
                    !Patterns.EMAIL_ADDRESS.matcher(parseUser.getUsername()).matches()) {
                parseUser.setUsername(profileData.firstName);
            }

            // The Facebook id goes into local preferences only; it is not put on the Parse user.
            String facebookId = profileData.phone;
            if (facebookId != null) {
                Prefs.setStringPref(context, Prefs.fmProFacebookId, facebookId);
            }
            // A failed save is only logged; the caller is not told.
            parseUser.saveInBackground(e -> {
                if (e != null) {
                    LocalizedText.logError("Error saving Facebook data: ", e);
                }
            });
        }
    }

}
