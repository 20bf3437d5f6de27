/*
 * Manages the signed-in user's account: sign-up, login, password and external-login calls go out
 * through AccountApi or a JSON POST task, while profile reads and writes go through the Parse
 * Cloud functions "fetchProfile" and "updateProfile". Their HashMap results pass through
 * toJsonObject into saveProfile, which rebuilds the shared profile field and caches an encrypted
 * Gson copy under userKey. loadProfile restores a session at startup, preferring a stored access
 * token over that cache. The profile field is the session state: fetchProfile, register and clear
 * do nothing useful while it is null, and logout (setListener) and handleSessionError both null it
 * and wipe the same preferences.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import app.callbacks.activity.NavigationCallbacks;
import app.callbacks.error.ErrorCallback;
import app.callbacks.location.BoolCallback;
import app.callbacks.location.LocationCallback;
import app.callbacks.result.StatusCallback;
import app.config.contract.AppUtils;
import app.language.LanguageResolver;
import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import net.valnelor.JsonRequestTask;
import app.net.sync.callback.SyncClient;
import app.profile.ProfileSource;
import app.profile2.LoginRequest;
import app.profile2.UserProfileData2;
import app.request.location.LocationRequest2;
import app.request.phone.PhoneEntry;
import app.result.ResultCallback;
import app.settings2.TripSettings;
import app.config.contract.AppUtils.Helpers;
import accountapi.AccountApi;
import app.util.LocalizedText;
import language.Language;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager2 implements NavigationCallbacks, SyncClient {


    /**
     * Preference key for the encrypted JSON copy of the profile; its default is empty, and logout
     * and session errors reset it to "".
     */
    public static final KeyedValue<String> userKey = new KeyedValue<>("TOURING_AMI_USER", "");

    public TripSettings prefs;
    public Context context;

    public AccountApi apiClient;
    /**
     * Null means no session; saveProfile replaces it with a fresh object, and setListener and
     * handleSessionError set it back to null.
     */
    public UserProfileData2 profile = null;

    @Override
    public ProfileSource getPresenter() {
        return profile;
    }

    /**
     * Two paths: a non-empty stored access token builds the profile from the token, otherwise the
     * encrypted cache written by saveProfile is decrypted and parsed with Gson.
     */
    public final UserProfileData2 loadProfile() {
        String myDbToken = prefs.preferences.getString("be.landeto.touring.MY_TOURING_ACCESS_TOKEN", "");
        boolean isFacebookLogin = prefs.preferences.getBoolean("be.landeto.touring.LOGGED_IN_VIA_FACEBOOK", false);
        if(!TextUtils.isEmpty(myDbToken)) {
            //load from the stored access token
            if (isFacebookLogin){
                // The old login flag is copied into Prefs and then removed, so this migration runs
                // once per stored flag.
                Prefs.setBooleanPref(context, Prefs.fmProIsFacebookLogin, true);
                prefs.preferences.edit().remove("be.landeto.touring.LOGGED_IN_VIA_FACEBOOK").apply();
            }
            return UserProfileData2.fetchAccount(myDbToken, this);
        }else{
            //load from shared pref
            String profileJson = Prefs.getStringPref(context, userKey);
            // With no token, this relies on userKey holding an encrypted profile; if Gson yields
            // null, null is returned as "no stored profile".
            String unencryptedProfile = Helpers.decrypt(profileJson);
            Gson gson = new Gson();
            UserProfileData2 profileData = gson.fromJson(unencryptedProfile, UserProfileData2.class);
            if (profileData != null) {
                // Gson does not set syncClient, so it is reattached here; syncLocale relies on it
                // to reach updateProfile.
                profileData.syncClient = this;
            }
            return profileData;
        }

    }

    /**
     * Resolves the device language and sends its locale tag as the "locale" field through the
     * profile's syncClient, cast to AccountManager2; saveProfile and loadProfile point syncClient
     * at this manager, so the update goes through updateProfile with no callbacks.
     */
    public final void syncLocale() {
        if (profile != null) {
            Language language = LanguageResolver.INSTANCE.resolve(context);
            UserProfileData2 currentProfile = profile;
            String localeTag = language.getLocaleTag();
            SyncClient client = currentProfile.syncClient;
            if (client != null) {
                ((AccountManager2) client).updateProfile("locale", localeTag, null, null);
            }
        }
    }

    public void loginWithToken(String token, StatusCallback callback) {
        // The profile must be set before fetchProfile, which otherwise reports failure at once
        // because profile is null.
        profile = UserProfileData2.fetchAccount(token, this);
        fetchProfile((success, profile) -> {
            if (callback != null) callback.onStatus(success, 0);
            if (success) {
                syncLocale();
                // Only after a successful fetch are the locale pushed and consent options posted,
                // since both need the refreshed profile's token.
                clear();
            }
        });
        //save to pref
        Prefs.setBooleanPref(context, Prefs.fmProIsFacebookLogin, true);
    }

    @Override
    public void signUp(String userName, String password, Bundle additionalRegistrationParams, final StatusCallback listener) {

        LoginRequest request = new LoginRequest();
        request.email = userName;
        request.password = password;

        if(additionalRegistrationParams != null && !TextUtils.isEmpty(additionalRegistrationParams.getString("firstName"))){
            additionalRegistrationParams.getString("firstName");
            if(!TextUtils.isEmpty(additionalRegistrationParams.getString("lastName"))){
                additionalRegistrationParams.getString("lastName");
                ArrayList<String> numbers = additionalRegistrationParams.getStringArrayList("phoneNumbers");
                // An empty list counts as missing, the same as null.
                if(numbers != null && numbers.size() > 0){
                    for(String phoneNumber : numbers) {
                        if (request.phones == null) {
                            request.phones = new ArrayList<>();
                        }
                        // Each number becomes one PhoneEntry; the list is created on the first
                        // number.
                        request.phones.add(new PhoneEntry(phoneNumber));
                    }
                }else{
                    listener.onStatus(false,202);
                    return;
                }
            }else{
                listener.onStatus(false,202);
                return;
            }
        }else{
            listener.onStatus(false,202);
            return;
        }

        AppUtils.Helpers.getConsentOptions(context);

        if (!TextUtils.isEmpty(additionalRegistrationParams.getString("membershipId"))){
            additionalRegistrationParams.getString("membershipId");
        }

        AccountApi api = this.apiClient;
        PartnerRegisterCallback registerCallback = new PartnerRegisterCallback(this, request, listener);
        // The request is serialized with the API's own Gson, so field naming follows AccountApi
        // rather than a plain Gson.
        String body = api.createGson().toJson(request);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        JsonRequestTask task = new JsonRequestTask(api.appContext, "POST",
                "https://service.example/api/Account/Register", body);
        task.headers = headers;
        // PartnerRegisterCallback gets the manager, the request and the listener, so the result is
        // reported from there and not here.
        task.listener = registerCallback;
        task.execute();

    }

    @Override
    public void register(String email, String userName, String password, StatusCallback listener) {
        if(profile != null) {
            // With no profile nothing is sent and the listener is never called.
            this.apiClient.changePassword(email, userName, password, profile.accessToken, new PartnerChangePasswordCallback(this, listener));
        }
    }

    @Override
    public void attach(Activity activity, StatusCallback handler) {
        this.apiClient.fetchExternalLogins(new PartnerFacebookCallback(this, activity, handler));
    }

    public StatusCallback facebookCallback = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is handled; any other activity result is ignored.
        if (requestCode == 8736) {
            String data2 = "Facebook resultCode: " + resultCode;
            if (resultCode == Activity.RESULT_OK) {
                Prefs.setBooleanPref(context, Prefs.fmProIsFacebookLogin, true);
                // facebookCallback has to be set through setPendingCallback before this result
                // arrives.
                facebookCallback.onStatus(true, 0);
            } else {
                facebookCallback.onStatus(false, 201);
            }
            // Cleared after use so a callback receives only one result.
            facebookCallback = null;
        }
    }

    @Override
    public void logIn(String email, String password, StatusCallback handler) {

        apiClient.login(email, password, new PartnerLoginCallback(this, handler));
    }

    @Override
    public void setListener(StatusCallback handler) {
        // remove access token from sharePref
        prefs.preferences.edit().remove("be.landeto.touring.MY_TOURING_ACCESS_TOKEN").apply();
        prefs.preferences.edit().remove("be.landeto.touring.LOGGED_IN_VIA_FACEBOOK").apply();

        // remove  profile from sharepref
        Prefs.setStringPref(context, userKey, "");
        Prefs.setBooleanPref(context, Prefs.fmProIsFacebookLogin, false);

        if (handler != null){
            handler.onStatus(true, 0);
        }
        profile = null;
        // isLoggedIn is evaluated after the preferences were cleared, so it sees the logged-out
        // state when picking the event name.
        Helpers.logEvent(AppUtils.Helpers.isLoggedIn(context) ? "account - uitloggen facebook" : "account - uitloggen");
    }

    @Override
    public void requestCode(String email, StatusCallback handler) {
        apiClient.requestPasswordReset(email, new PartnerResetPasswordCallback(this, handler));
    }

    @Override
    public void setLocationListener(LocationCallback completion) {
        fetchProfile(completion);
    }

    @Override
    public void fetchProfile(final LocationCallback completion) {

        if(profile == null){
            if (completion != null) completion.onLocation(false, null);
            return;
        }

        // Captured before the async call so saveProfile stores the token this request used.
        final String token = profile.accessToken;
        BoolCallback boolCallback = (success) -> {
            // Reads the profile field when the callback runs, so after saveProfile it hands out
            // the new object and after a session error it may pass null.
            if (completion != null) completion.onLocation(success, profile);
        };
        HashMap<String, Object> params2 = new HashMap<String, Object>();
        params2.put("token", token);
        params2.put("deviceId", Helpers.getDeviceId(this.context));


        // The lambda's profile parameter shadows the field; it is the raw HashMap returned by the
        // cloud function.
        ParseCloud.callFunctionInBackground("fetchProfile", params2, (FunctionCallback<HashMap>) (profile, e) -> {
            if (e == null) {
                JSONObject profileData = toJsonObject(profile);
                try {
                    saveProfile(token, profileData);

                } catch (Exception ex) {
                    LocalizedText.log("Exception occured in fetchProfile ", ex);
                    if (boolCallback != null) boolCallback.onFlag(false);
                    // Returning here keeps the completion from being called a second time with
                    // true at the end.
                    return;
                }

            } else {
                handleSessionError(e);
            }

            if (boolCallback != null) boolCallback.onFlag(e == null);
        });
    }

    @Override
    public void clear() {
        LocationRequest2[] consentOptions = AppUtils.Helpers.getConsentOptions(context);
        if(consentOptions.length == 0){
            return;
        }
        if(profile != null){
            AccountApi api = this.apiClient;
            String token = profile.accessToken;
            String body = api.createGson().toJson(consentOptions);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);
            headers.put("Content-Type", "application/json");
            JsonRequestTask task = new JsonRequestTask(api.appContext, "POST",
                    "https://service.example//api/AppUsers/SaveOptions", body);
            task.headers = headers;
            task.execute();
        }

    }

    /**
     * Sends {"token": ..., "fields": {field: value}}; e.g. ("locale", "nl-BE") gives fields
     * {"locale": "nl-BE"}. A successful reply replaces the profile through saveProfile; save
     * failures are only logged. success always gets e == null as its flag, and error is called
     * only when e is not null.
     */
    public void updateProfile(String field, Object value, ResultCallback success, ErrorCallback error) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", profile.accessToken);

        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put(field, value);
        params.put("fields", data);

        ParseCloud.callFunctionInBackground("updateProfile", params, (FunctionCallback<HashMap>) (_profile, e) -> {
            LocalizedText.log("Update profile error: ", e);
            if (e == null) {
                JSONObject profileData = toJsonObject(_profile);
                try {
                    saveProfile(profile.accessToken, profileData);


                } catch (Exception ex) {
                    LocalizedText.log("Exception occured in fetchProfile ", ex);
                }
            } else {
                handleSessionError(e);
                if (error != null) error.onError(e);
            }

            if (success != null) success.onOutcome(e == null, 0, "");
        });
    }

    /**
     * The cloud result may hold a Date birthday and byte[] picture; these are replaced with a
     * formatted date string and Base64 text so saveProfile can read them as strings. A failed cast
     * leaves that value as it was, and a failing conversion returns the empty object.
     */
    public final JSONObject toJsonObject(Map<String, Object> _profile) {
        Date birthday = null;
        byte[] bytes = null;
        try {
            birthday = (Date) _profile.get("birthday");
        } catch (Exception e) {

        }
        try {
            bytes = (byte[]) _profile.get("picture");
        } catch (Exception e) {

        }

        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(_profile);
            if (birthday != null) {
                json.put("birthday", AppUtils.Helpers.createDateFormat().format(birthday));
            }
            if (bytes != null) {
                json.put("picture", Base64.encodeToString(bytes, Base64.DEFAULT));
            }
        } catch (Exception ex) {

        }

        return json;
    }

    /**
     * Builds a new UserProfileData2 from the JSON fields with the given token, then caches its
     * encrypted Gson form; a missing or null gender stays 0, and a phone entry without "number"
     * throws JSONException out to the caller.
     */
    public final void saveProfile(String token, JSONObject profileData) throws JSONException {
        String firstName = Helpers.optString(profileData, "firstName");
        Helpers.optString(profileData, "fullName");
        String userName = Helpers.optString(profileData, "username");
        String score = Helpers.optString(profileData, "score");
        ArrayList<String> phoneList = new ArrayList<>();
        // Each phones entry is an object whose "number" string is collected in order.
        if (profileData.has("phones") && !profileData.isNull("phones")) {
            JSONArray phones = profileData.getJSONArray("phones");
            phoneList = new ArrayList<String>();
            for (int i = 0; i < phones.length(); i++) {
                JSONObject jsonObject = phones.getJSONObject(i);
                phoneList.add(jsonObject.getString("number"));
            }
        }
        String lastName = Helpers.optString(profileData, "lastName");
        String email = Helpers.optString(profileData, "email");
        int gender = 0;
        if (profileData.has("gender") && !profileData.isNull("gender")) {
            gender = profileData.getInt("gender");
        }
        String membershipId = Helpers.optString(profileData, "membershipId");
        // Parsed first with createDateFormat, the format toJsonObject writes, then with dd/MM/yyyy
        // in UTC; e.g. "21/03/1990" becomes midnight UTC on 21 March 1990. If both fail,
        // birthdayDate stays null.
        String birthdayString = Helpers.optString(profileData, "birthday");

        Date birthdayDate = null;
        if (birthdayString != null) {
            birthdayString = profileData.getString("birthday");
            if (!TextUtils.isEmpty(birthdayString)) {
                try {
                    birthdayDate = AppUtils.Helpers.createDateFormat().parse(birthdayString);
                } catch (java.text.ParseException e) {
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        birthdayDate = dateFormat.parse(birthdayString);
                    } catch (java.text.ParseException e2) {
                        //sluk, ParseExceptions
                    }
                }
            }
        }

        String image = Helpers.optString(profileData, "picture");
        String identifier = Helpers.optString(profileData, "objectId");

        profile = new UserProfileData2(email,
                userName,
                token,
                firstName,
                lastName,
                birthdayDate,
                gender,
                membershipId,
                score,
                image,
                phoneList,
                identifier,
                this);

        //put in sharePref to load next time
        Gson gson = new Gson();
        String profileJson = gson.toJson(profile);
        String encryptedProfile = Helpers.encrypt(profileJson);
        Prefs.setStringPref(context, userKey, encryptedProfile);

        //clear the stored access token
        prefs.preferences.edit().putString("be.landeto.touring.MY_TOURING_ACCESS_TOKEN", "").apply();

    }

    /**
     * Returns null when json is null, has no "access_token" key, or its value can't be read as a
     * string.
     */
    public final String extractAccessToken(JSONObject json) {
        try {
            if (json != null && json.has("access_token")) {
                return json.getString("access_token");
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Static forwarders that take the manager explicitly and touch the same fields and methods as
     * the instance members.
     */
    public static String parseAccessToken(AccountManager2 service, JSONObject json) {
        return service.extractAccessToken(json);
    }

    public static void setProfile(AccountManager2 service, UserProfileData2 profile) {
        service.profile = profile;
    }

    public static void refreshLocale(AccountManager2 service) {
        service.syncLocale();
    }

    /** The callback that the Facebook web view's result completes. */
    public static void setPendingCallback(AccountManager2 service, StatusCallback callback) {
        service.facebookCallback = callback;
    }

    public final void handleSessionError(ParseException e) {
        // Only a message equal to "invalid session token", ignoring case, ends the session; other
        // errors leave the state alone. The cleanup matches setListener but has no handler to
        // notify.
        if (e != null && "invalid session token".equalsIgnoreCase(e.getMessage())) {
            //remove token form sharePref
            prefs.preferences.edit().remove("be.landeto.touring.MY_TOURING_ACCESS_TOKEN").apply();
            prefs.preferences.edit().remove("be.landeto.touring.LOGGED_IN_VIA_FACEBOOK").apply();

            // remove  profile from sharepref
            Prefs.setStringPref(context, userKey, "");
            Prefs.setBooleanPref(context, Prefs.fmProIsFacebookLogin, false);

            profile = null;
            Helpers.logEvent(AppUtils.Helpers.isLoggedIn(context) ? "account - uitloggen facebook" : "account - uitloggen");
        }
    }

    /**
     * membershipId is omitted when empty; signUp checks the other three values.
     */
    public static Bundle buildRegisterBundle(String firstName, String lastName, ArrayList<String> phoneNumbers, String membershipID) {
        // These keys match what signUp reads, so a bundle built here passes its checks when the
        // names are non-empty and the list has at least one number.
        Bundle bundle = new Bundle();
        bundle.putString("firstName", firstName);
        bundle.putString("lastName", lastName);
        bundle.putStringArrayList("phoneNumbers", phoneNumbers);
        if (!TextUtils.isEmpty(membershipID)){
            bundle.putString("membershipId",membershipID);
        }
        return bundle;
    }

}
