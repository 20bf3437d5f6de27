package core.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counters and flags the base service keeps in the default preferences, under the same keys as
 * the PrefKeys entries that the launcher and the reports read.
 */
public enum StoredValues {
    /** Starts counted since the MAU notification opened the app; the launcher sets it to 1. */
    MAU_COUNT("pref_opened_after_mau", 0),
    /** When the MAU notification first opened the app. */
    FIRST_START("pref_first_time_opened_after_mau", 0L),
    MAU_FLAG("pref_opened_app_after_mau", false),
    /**
     * Defaults to 1, not 0: with nothing stored the count reads 1.
     */
    START_COUNT("pref_startup_count", 1),
    AUTOMATIC_START("pref_motion_auto_start", false),
    PARKING_SESSIONS("pref_parking_sessions_count", 0);

    public final String key;
    public final Object defaultValue;

    StoredValues(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(Context context) {
        // The cast must match the type of the entry's default: getInt on a Long or Boolean entry
        // throws ClassCastException.
        return prefs(context).getInt(key, (Integer) defaultValue);
    }

    public void setInt(Context context, int value) {
        // apply() writes to disk in the background; a read right after already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public Long getLong(Context context) {
        return prefs(context).getLong(key, (Long) defaultValue);
    }

    public boolean getBool(Context context) {
        return prefs(context).getBoolean(key, (Boolean) defaultValue);
    }

    public void setBool(Context context, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
