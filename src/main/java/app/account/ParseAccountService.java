/*
 * Implements the account flows on the Parse SDK: Facebook login, username and password login,
 * sign-up, password reset through a cloud function, password change and logout. The signed-in
 * state is held in currentUser, a ParseUserProfile around ParseUser.getCurrentUser(), which
 * getPresenter exposes; successful logins set it and logout clears it. After a login or sign-up
 * the flows call updateLocale and then clear, which both write to the Parse user. Results go to a
 * StatusCallback as (success, code): 0 on success, 201 for a general failure, 103 for Parse error
 * 101 and 101 for a taken username.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.parse.ParseCloud;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.activity.NavigationCallbacks;
import app.callbacks.result.ResultCallback;
import app.callbacks.result.StatusCallback;
import app.callbacks.location.ModelCallback;
import app.callbacks.location.LocationCallback;
import app.profile2.ParseUserProfile;
import app.model.EmailCheckResult;
import app.model.LoginResult;
import app.core.data.stats.StatisticsStore;
import app.parking.cits.CitsParkingService;
import app.core.feature.stats.StatisticsTracker;
import app.language.LanguageResolver;
import app.countries.SmileyStyle;
import app.profile.ProfileSource;
import language.Language;
import app.core.shared.settings.stats.StatisticEntry;
import app.config.contract.AppUtils;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import app.misc.Prefs;
import app.misc.SubscriptionManager;
import app.logging.ReportLogger;
import app.account.auth.FacebookLoginCallback;
import app.account.auth.ResetPasswordCallback;

public class ParseAccountService implements NavigationCallbacks
{
    /**
     * Must be set before any method runs; AccountManager copies it from rootContext when building
     * the singleton.
     */
    public Context context;

    /**
     * Non-null while a user counts as signed in here; getPresenter returns this value directly.
     */
    public ParseUserProfile currentUser = null;

    /**
     * Writes the local new-policy acceptance flag under both keys of the accepted_privacy map on
     * the Parse user and saves it in the background. Does nothing when no Parse user is cached.
     */
    @Override
    public void clear()
    {

        if(ParseUser.getCurrentUser() != null)
        {
            Map<String, Boolean> privacy = new HashMap<>();
            boolean accepted = PrefKeys.newPolicyAccepted.getBoolean(context);
            privacy.put("terms-25-05-2018", accepted);
            privacy.put("policy-25-05-2018", accepted);
            ParseUser.getCurrentUser().put("accepted_privacy", privacy);

            ParseUser.getCurrentUser().saveInBackground();
        }
    }

    /**
     * Refreshes the Parse user from the server and reports through onLocation(success, profile).
     * Without a currentUser or a cached Parse user it reports (false, null) at once. When the
     * fetch fails, the old currentUser is still passed, together with false.
     */
    @Override
    public void setLocationListener(final LocationCallback listener)
    {
        if(currentUser == null)
        {
            listener.onLocation(false, null);
            return;
        }

        if(ParseUser.getCurrentUser() != null)
        {
            ParseUser.getCurrentUser().fetchInBackground((object, e) -> {

                if(e == null)
                {
                    this.currentUser = new ParseUserProfile(ParseUser.getCurrentUser());
                }

                // The parking service is stopped after the fetch whether or not it succeeded.
                CitsParkingService.Companion.getInstance(context).stop();

                listener.onLocation(e == null, currentUser);
            });
        }
        else
        {
            listener.onLocation(false, null);
        }
    }

    /**
     * Starts a Facebook login that asks for the email read permission; FacebookLoginCallback turns
     * the outcome into a LoginResult and calls resultCallback. The hosting activity must forward
     * its results to onActivityResult for the login to finish.
     */
    @Override
    public void attach(Activity activity, final StatusCallback callback)
    {
        final ResultCallback resultCallback = loginResult ->
        {
            // Only RESULT_OK counts as success; any other LoginResult goes to the failure branch.
            boolean result = loginResult.equals(LoginResult.RESULT_OK);

            if(result)
            {
                currentUser = new ParseUserProfile(ParseUser.getCurrentUser());

                // currentUser must be set first, because updateLocale does nothing while it is
                // null.
                updateLocale();
                clear();
                AppUtils.Helpers.setLoggedIn(context, true);

                // restore the statistics stored on the account
                Map<String, Object> statistics = currentUser.user.getMap("statistics");
                if(statistics != null)
                {
                    Integer topSpeed = ParseUserProfile.castOrNull(statistics.get("topSpeed"), Integer.class);
                    Double topSprint = ParseUserProfile.castOrNull(statistics.get("topSprint"), Double.class);
                    Double travelDistance = ParseUserProfile.castOrNull(statistics.get("travelDistance"), Double.class);
                    Integer travelTime = ParseUserProfile.castOrNull(statistics.get("travelTime"), Integer.class);

                    if(topSpeed != null && topSpeed.intValue() > 0)
                    {
                        Prefs.setIntPref(context, Prefs.fmProHighestSpeed, topSpeed);
                        StatisticsTracker.setTopSpeed(topSpeed.intValue());
                        StatisticsStore.topSpeed().preference.set(topSpeed);
                    }
                    if(topSprint != null && topSprint > 0.0)
                    {
                        // The sprint is stored multiplied by 1000, e.g. 2.5 becomes 2500.0f.
                        Prefs.setFloatPrefFromContext(context, Prefs.fmProZeroToHundred, Float.valueOf(topSprint.floatValue() * 1000.0F));
                        // The tracker gets the same scaled value, rounded, e.g. 2.5 becomes 2500,
                        // matching the preference above.
                        StatisticsTracker.setTopSprint(Math.round(topSprint.doubleValue() * 1000.0));
                        StatisticEntry sprintEntry = StatisticsStore.topSprint();
                        // The statistic entry receives the same rounded value as a Long, e.g.
                        // 2500.
                        Long sprint = Math.round(topSprint.doubleValue() * 1000.0);
                        sprintEntry.preference.set(sprint);
                    }
                    if(travelDistance != null && travelDistance > 0.0)
                    {
                        // Distance is multiplied by 1000 for the preference and the tracker, e.g.
                        // 12.5 becomes 12500.0f, and the entry receives the rounded int 12500.
                        Prefs.setFloatPrefFromContext(context, Prefs.journeyMetersTraveled, Float.valueOf(travelDistance.floatValue() * 1000.0F));
                        StatisticsTracker.setTravelDistance(travelDistance.floatValue() * 1000.0F);
                        StatisticEntry distanceEntry = StatisticsStore.travelDistance();
                        Integer distance = Math.round(travelDistance.floatValue() * 1000.0F);
                        distanceEntry.preference.set(distance);
                    }
                    if(travelTime != null && travelTime.intValue() > 0)
                    {
                        // Time is multiplied by 60000, the milliseconds in a minute, e.g. 90
                        // becomes 5400000.
                        Prefs.setLongPrefFromContext(context, Prefs.journeyTimerMilliseconds, Long.valueOf(travelTime.longValue() * 60000L));
                        StatisticsTracker.setTravelTime(travelTime.longValue() * 60000L);
                        StatisticEntry timeEntry = StatisticsStore.travelTime();
                        // The entry stores a start timestamp instead of a duration: now minus the
                        // restored time, so the time elapsed since it equals the stored total.
                        Long startTime = System.currentTimeMillis() - travelTime.longValue() * 60000L;
                        timeEntry.preference.set(startTime);
                    }
                }

                if(callback != null)
                {
                    callback.onStatus(result, 0);
                }
            }
            else
            {
                // A failed or cancelled login drops any held profile and reports code 201.
                currentUser = null;
                if(callback != null)
                {
                    callback.onStatus(result, 201);
                }
            }
        };

        final FacebookLoginCallback loginCallback = new FacebookLoginCallback(activity, false, resultCallback);
        ParseFacebookUtils.logInWithReadPermissionsInBackground(activity, Arrays.asList("email"), loginCallback);
    }

    /**
     * Save the resolved locale on the current user
     */
    public final void updateLocale()
    {
        // Does nothing without a currentUser. Otherwise it resolves the app language, stores its
        // locale tag under "locale" and saves the user without callbacks.
        if(currentUser != null)
        {
            Language language = LanguageResolver.INSTANCE.resolve(context);
            final String locale = language.getLocaleTag();

            currentUser.user.put("locale", locale);
            currentUser.save(null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The Facebook login started by attach only completes when the hosting activity passes its
        // results through here.
        ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestCode(String email, final StatusCallback callback)
    {
        // Success only for EmailCheckResult.RESULT_OK; the reported code is the result's ordinal.
        final ModelCallback modelCallback = result -> callback.onStatus(result.equals(EmailCheckResult.RESULT_OK), result.ordinal());

        final Map<String, String> params = new HashMap<>();
        // The address is sent in lower case, just as signUp and logIn lowercase the username.
        params.put("userEmail", email.toLowerCase());
        ParseCloud.callFunctionInBackground("resetPassword", params, new ResetPasswordCallback(modelCallback));
    }

    /**
     * Sets a new password on the cached Parse user and saves it, so a Parse user must be cached.
     * If the user had no username, the statistics are saved and the user is logged out, as in
     * setListener. Otherwise it logs in again with the username and the new password and handles
     * the result as logIn does. A failed save reports Parse's own error code.
     */
    @Override
    public void register(String email, String password, String placeholder, final StatusCallback callback)
    {
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Read before the save so that the choice of branch uses the username the user had before
        // the change.
        final String username = currentUser.getUsername();
        currentUser.setPassword(password);
        currentUser.saveInBackground(e ->
        {
            if(e == null)
            {
                // A null or empty username leads to the logout path and not to a new login.
                if(TextUtils.isEmpty(username))
                {
                    AccountManager.getUserService(context).saveStatistics(context, (result, errorCode, errorMessage) -> {

                        ParseUser.logOut();
                        AppUtils.Helpers.logEvent(AppUtils.Helpers.isLoggedIn(context) ? "account - uitloggen facebook" : "account - uitloggen");
                        AppUtils.Helpers.setLoggedIn(context, false);
                        SubscriptionManager.setProStatus(context, false, false);
                        SubscriptionManager.setExpireDate(context, null);
                        if(this.currentUser != null)
                        {
                            this.currentUser.resetStatistics(context);
                        }

                        if(AppVariant.isMainFlavor())
                        {
                            final SmileyStyle mapSmiley = SmileyStyle.valueOf(PrefKeys.smileyModifier.getString(context));
                            if(SmileyStyle.CUSTOM.equals(mapSmiley))
                            {
                                PrefKeys.smileyModifier.set(context, SmileyStyle.CLASSIC.name());
                            }
                        }

                        if(callback != null)
                        {
                            callback.onStatus(true, 0);
                        }

                        this.currentUser = null;

                        CitsParkingService.Companion.getInstance(context).stop();
                    });
                } else {
                    // log in again with the changed password
                    ParseUser.logInInBackground(username.toLowerCase(), password, (user, e1) ->
                    {
                        if(e1 == null)
                        {
                            // we have logged in with username and NEW password.

                            AppUtils.Helpers.setLoggedIn(context, false);

                            if(callback != null) callback.onStatus(true, 0);
                            AppUtils.Helpers.logEvent("account - inloggen");

                            // Set before updateLocale, clear and restoreStatistics, which all
                            // depend on the new profile.
                            this.currentUser = new ParseUserProfile(user);

                            updateLocale();
                            clear();

                            AccountManager.getUserService(context).restoreStatistics(context);
                        }
                        else
                        {
                            AppUtils.Helpers.logParseException(e1, "ParseUser.logInInBackground");
                            // Parse error 101, ParseException.OBJECT_NOT_FOUND, is reported as
                            // 103; any other code is logged and reported as 201.
                            if(e1.getCode() != 101)
                            {
                                if(callback != null)
                                {
                                    ReportLogger.logger.info(new StringBuilder("loginUser parseAMI ").append(e1.getCode()).append(" ").append(e1.getMessage()).toString());
                                    callback.onStatus(false, 201);
                                }
                            }
                            else
                            {
                                if(callback != null)
                                    callback.onStatus(false, 103);
                            }
                        }
                    });
                }
            }
            else
            {
                callback.onStatus(false, e.getCode());
            }
        });
    }

    /**
     * Logs in with the lowercased username. On success the callback fires first; then currentUser
     * is set, the locale and privacy flags are written and the statistics are restored through
     * AccountManager.getUserService. On failure, Parse code 101 maps to 103 and every other code
     * to 201.
     */
    @Override
    public void logIn(String username, String password, final StatusCallback callback)
    {
        ParseUser.logInInBackground(username.toLowerCase(), password, (user, e1) ->
        {
            if(e1 == null)
            {
                // logged in successfully
                AppUtils.Helpers.setLoggedIn(context, false);
                if(callback != null) callback.onStatus(true, 0);
                AppUtils.Helpers.logEvent("account - inloggen");
                // Must come before restoreStatistics, since getUserService reaches the profile
                // through getPresenter.
                this.currentUser = new ParseUserProfile(user);

                updateLocale();
                clear();
                AccountManager.getUserService(context).restoreStatistics(context);
            }
            else
            {
                AppUtils.Helpers.logParseException(e1, "ParseUser.logInInBackground");
                // A failure other than 101 only reaches the caller when a callback was given; the
                // log line is written only in that case too.
                if(e1.getCode() != 101)
                {
                    if(callback != null)
                    {
                        ReportLogger.logger.info(new StringBuilder("loginUser parseAMI ").append(e1.getCode()).append(" ").append(e1.getMessage()).toString());
                        callback.onStatus(false, 201);
                    }
                }
                else
                {
                    if(callback != null)
                        callback.onStatus(false, 103);
                }
            }
        });
    }

    /**
     * Logs the user out. The statistics are saved first; then the Parse session, the logged-in
     * flag and the pro subscription state are cleared, the statistics are reset, and in the main
     * flavor a custom smiley style falls back to classic.
     */
    @Override
    public void setListener(final StatusCallback callback)
    {

        ProfileSource profile = AccountManager.getUserService(context);
        // Logout waits for the statistics save to finish before the Parse session is dropped.
        profile.saveStatistics(context, (result, errorCode, errorMessage) ->
        {
            ParseUser.logOut();
            // The logged-in flag is read here to choose the event name, before the next line
            // clears it.
            AppUtils.Helpers.logEvent(AppUtils.Helpers.isLoggedIn(context) ? "account - uitloggen facebook" : "account - uitloggen");
            AppUtils.Helpers.setLoggedIn(context, false);
            SubscriptionManager.setProStatus(context, false, false);
            SubscriptionManager.setExpireDate(context, null);
            // Statistics are reset through the held profile, when there is one.
            if(currentUser != null)
            {
                currentUser.resetStatistics(context);
            }

            if(AppVariant.isMainFlavor())
            {
                // valueOf throws when the stored string is null or matches no SmileyStyle
                // constant.
                final SmileyStyle mapSmiley = SmileyStyle.valueOf(PrefKeys.smileyModifier.getString(context));
                if(SmileyStyle.CUSTOM.equals(mapSmiley))
                {
                    PrefKeys.smileyModifier.set(context, SmileyStyle.CLASSIC.name());
                }
            }
            if(callback != null)
            {
                callback.onStatus(true, 0);
            }

            // Cleared after the callback, so code run from the callback still sees the old profile
            // through getPresenter.
            this.currentUser = null;

            CitsParkingService.Companion.getInstance(context).stop();
        });
    }

    /**
     * Creates a new Parse user with the lowercased username and the password. On success it
     * reports at once and then sets currentUser, the locale and the privacy flags, without
     * restoring statistics. Parse error 202, the taken-username code, maps to 101; other errors
     * map to 201.
     */
    @Override
    public void signUp(String username, String password, Bundle extras, final StatusCallback callback)
    {
        // signup with username and password
        ParseUser pu = new ParseUser();

        pu.setUsername(username.toLowerCase());
        pu.setPassword(password);

        pu.signUpInBackground(e ->
        {
            if(e == null)
            {
                AppUtils.Helpers.setLoggedIn(context, false);
                callback.onStatus(true, 0);
                AppUtils.Helpers.logEvent("account - registreren");
                currentUser = new ParseUserProfile(ParseUser.getCurrentUser());

                updateLocale();
                clear();
            }
            else
            {
                // we had an error
                AppUtils.Helpers.logParseException(e, "ParseUser.SignUpInBackground");
                // A message of "202" and an error code of 202 both lead to status 101.
                if("202".equals(e.getMessage()) && callback != null)
                {
                    callback.onStatus(false, 101);
                }
                else
                {
                    if(e.getCode() == 202)
                    {
                        if(callback != null)
                        {
                            callback.onStatus(false, 101);
                        }
                    }
                    else if(callback != null)
                    {
                        callback.onStatus(false, 201);
                    }
                }
            }
        });
    }

    @Override
    public ProfileSource getPresenter()
    {
        // Null whenever nobody is signed in through this service.
        return currentUser;
    }

}
