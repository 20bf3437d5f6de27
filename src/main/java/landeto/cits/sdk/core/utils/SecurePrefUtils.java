/*
 * Keeps a few SDK settings in an encrypted SharedPreferences file whose key is derived at
 * construction from Build.SERIAL and a fixed salt. put saves every value as its toString text, and
 * the typed getters parse it back. Those getters return the given default when the store is
 * unavailable or the entry is missing or empty. Public accessors cover the update period, the last
 * stop timestamp and the FCM token.
 */
package landeto.cits.sdk.core.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.securepreferences.SecurePreferences;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.security.GeneralSecurityException;

public class SecurePrefUtils {

    public final String TAG = SecurePrefUtils.class.getSimpleName();

    /**
     * Name of the preferences file that the encrypted store is kept in.
     */
    public static final String GENERAL_PREFERENCES = "general_preferences";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String UPDATE_PERIOD = "update_period";
    public static final String LAST_STOP_TIMESTAMP = "last_stop_timestamp";

    /**
     * Null when key derivation failed or after destroy. The getters fall back to defaults in that
     * case, but put uses this field directly, so the setters need a store that was built and not
     * yet destroyed.
     */
    public SecurePreferences mSharedPreferences;

    public SecurePrefUtils(@NonNull final Context context) {
        try {
            // Derives the key from Build.SERIAL and the salt below with 1000 iterations. The same
            // inputs give the same key on every start, so values written earlier stay readable.
            AesCbcWithIntegrity.SecretKeys key = AesCbcWithIntegrity.generateKeyFromPassword(Build.SERIAL, getSalt(), 1000);
            mSharedPreferences = new SecurePreferences(context, key, GENERAL_PREFERENCES);
        } catch (GeneralSecurityException e) {
            // Construction does not fail on a key error; the object remains usable, with every
            // getter returning its default.
            mSharedPreferences = null;
            Log.e(TAG, "Failed to create custom key for SecurePreferences", e);
        }
    }

    /**
     * Maps each character of the fixed string to one byte, 0 for '0' and 1 for anything else,
     * giving 16 bytes; for example, "10" would give {1, 0}.
     */
    private byte[] getSalt() {
        String longString = "1000100010001000";
        byte[] longByteArray = new byte[longString.length()];
        for (int i = 0; i < longString.length(); i++) {
            char c = longString.charAt(i);
            byte b = 0;
            if (c != '0') {
                b = 1;
            }
            longByteArray[i] = b;
        }
        return longByteArray;
    }

    public void destroy() {
        mSharedPreferences = null;
    }

    /**
     * Stores data.toString(), so ints, longs and strings share one text format; apply writes in
     * the background without waiting for the write to finish.
     */
    private void put(@NonNull String key, @NonNull Object data) {
        final SecurePreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, data.toString());
        editor.apply();
    }

    @Nullable private String getString(@NonNull String key, @Nullable String defValue) {

        if (mSharedPreferences == null) {
            return defValue;
        }

        String value = mSharedPreferences.getString(key, null);
        // An empty stored string counts as absent and returns defValue.
        if (TextUtils.isEmpty(value)) {
            return defValue;
        } else {
            return value;
        }
    }

    private int getInt(@NonNull String key, int defValue) {
        if (mSharedPreferences == null) {
            return defValue;
        }

        String value = mSharedPreferences.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        } else {
            // Example: setUpdatePeriod(10) stored "10", which parses back to 10; stored text that
            // is not an integer makes parseInt throw NumberFormatException.
            return Integer.parseInt(value);
        }
    }

    private Float getFloat(@NonNull String key, float defValue) {
        if (mSharedPreferences == null) {
            return defValue;
        }

        String value = mSharedPreferences.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        } else {
            return Float.parseFloat(value);
        }
    }

    private Long getLong(@NonNull String key, long defValue) {
        if (mSharedPreferences == null) {
            return defValue;
        }

        String value = mSharedPreferences.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        } else {
            return Long.parseLong(value);
        }
    }

    private Double getDouble(@NonNull String key, double defValue) {
        if (mSharedPreferences == null) {
            return defValue;
        }

        String value = mSharedPreferences.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        } else {
            return Double.parseDouble(value);
        }
    }

    private boolean getBoolean(@NonNull String key, boolean defValue) {
        if (mSharedPreferences == null) {
            return defValue;
        }

        String value = mSharedPreferences.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        } else {
            // parseBoolean gives true only for "true", in any letter case; any other non-empty
            // text reads as false.
            return Boolean.parseBoolean(value);
        }
    }

    public int getUpdatePeriod() {
        // Returns 5 when nothing is stored or the store is unavailable.
        return getInt(UPDATE_PERIOD, 5);
    }

    public long getLastStopTimestamp() {
        // Also returns 5 when no timestamp has been saved.
        return getLong(LAST_STOP_TIMESTAMP, 5);
    }

    public String getFcmToken() {
        return getString(FCM_TOKEN, null);
    }

    public void setUpdatePeriod(int newValue) {
        put(UPDATE_PERIOD, newValue);
    }

    public void setLastStopTimestamp(long timestamp) {
        put(LAST_STOP_TIMESTAMP, timestamp);
    }

    public void setFcmToken(String token) {
        // token must not be null, since put calls toString on it.
        put(FCM_TOKEN, token);
    }

}
