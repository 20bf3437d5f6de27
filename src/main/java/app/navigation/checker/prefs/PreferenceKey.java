package app.navigation.checker.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * A setting in the default preferences: its key and the value it has while nothing is stored.
 */
public class PreferenceKey<T> {
    public final String key;
    public final T defaultValue;

    public PreferenceKey(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @SuppressWarnings("unchecked")
    public T get(Context context, T fallback) {
        // Reads the raw stored object, so its type is whatever was stored under the key and is not
        // checked against T.
        Object value = prefs(context).getAll().get(key);
        // Unchecked cast: a value of the wrong type fails only where the caller uses it as T.
        return value != null ? (T) value : fallback;
    }

    public T get(Context context) {
        return get(context, defaultValue);
    }

    public T getValue(Context context) {
        return get(context);
    }

    public T getValue(Context context, T fallback) {
        // A null fallback means the key's default.
        return get(context, fallback != null ? fallback : defaultValue);
    }

    public boolean isEnabled(Context context) {
        // False for a missing value, a non-Boolean value or a null default.
        return Boolean.TRUE.equals(get(context));
    }

    public boolean getBoolean(Context context) {
        return isEnabled(context);
    }

    public float getFloat(Context context) {
        // Throws when the value and the default are both null, or when the value is not a Number.
        return ((Number) get(context)).floatValue();
    }

    public float getFloatOrDefault(Context context, Float fallback) {
        return ((Number) getValue(context, (T) fallback)).floatValue();
    }

    public void set(Context context, T value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Null removes the key, so later reads give the default again.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its text, so a later get returns a String, not a T.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background; reads in this process see the new value at once.
        editor.apply();
    }

    public void put(Context context, T value) {
        set(context, value);
    }

    public void setValue(Context context, T value) {
        set(context, value);
    }

    public void store(Context context, T value) {
        set(context, value);
    }
}
