package core.app.util;

import android.content.Context;

import app.misc.Prefs;
import app.model.keyed.KeyedValue;

/**
 * The settings the base service reports at start and checks at start and stop, read from the
 * same preferences as the settings screens write (the keys of Prefs).
 */
public final class AppSettings {
    /**
     * Each constant is the Prefs entry itself, so renaming a constant here does not change the
     * stored key.
     */
    public static final KeyedValue<Boolean> SOUND_ON_ACTIVATION = Prefs.startupSound;
    public static final KeyedValue<Boolean> PRO_ACTIVATED = Prefs.fmProActive;
    public static final KeyedValue<Boolean> SUPERHERO_ACTIVATED = Prefs.fmSuperheroActive;
    public static final KeyedValue<Boolean> NIGHT_MODE_AUTOMATIC = Prefs.automaticNightMode;
    public static final KeyedValue<Boolean> NIGHT_MODE_MANUAL = Prefs.nightModeForceActive;
    public static final KeyedValue<Boolean> AUTOMATIC_STOP = Prefs.autoClose;
    public static final KeyedValue<Boolean> SOCIAL_MEDIA_BLOCKER = Prefs.blockSocialMedia;
    public static final KeyedValue<String> FAVORITE_ROADS_PRIMARY = Prefs.favorites;
    public static final KeyedValue<String> FAVORITE_ROADS_SECONDARY = Prefs.favoritesBe;
    public static final KeyedValue<String> PARKING_ACCOUNT = Prefs.customerNumber;
    public static final KeyedValue<String> PARKING_PAYMENT_METHOD = Prefs.customerPaymentMethod;
    public static final KeyedValue<Boolean> PARKING_SUGGESTION = Prefs.parkingActiveSessionSuggestionEnabled;

    /**
     * Reads through Prefs, so defaults for unset keys are those Prefs applies.
     */
    public static Boolean getBooleanPref(Context context, KeyedValue<Boolean> key) {
        return Prefs.getBooleanPref(context, key);
    }

    public static String getStringPref(Context context, KeyedValue<String> key) {
        return Prefs.getStringPref(context, key);
    }
}
