/**
 * Stand-in for SecurePreferences: a SharedPreferences file whose keys are stored as SHA-256 hashes and
 * whose values are encrypted with AesCbcWithIntegrity under the given keys.
 */
package com.securepreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

public class SecurePreferences {
    private static final String TAG = "SecurePreferences";

    private final SharedPreferences sharedPreferences;
    private final AesCbcWithIntegrity.SecretKeys keys;

    public SecurePreferences(Context context, AesCbcWithIntegrity.SecretKeys secretKey, String preferenceName) {
        this.sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        this.keys = secretKey;
    }

    private static String hashPrefKey(String prefKey) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(prefKey.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getString(String key, String defaultValue) {
        String encrypted = sharedPreferences.getString(hashPrefKey(key), null);
        if (encrypted == null) {
            return defaultValue;
        }
        try {
            return AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(encrypted), keys);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.w(TAG, "decrypt failed", e);
            return defaultValue;
        }
    }

    public Editor edit() {
        return new Editor();
    }

    public final class Editor {
        private final SharedPreferences.Editor editor = sharedPreferences.edit();

        public Editor putString(String key, String value) {
            try {
                editor.putString(hashPrefKey(key), AesCbcWithIntegrity.encrypt(value, keys).toString());
            } catch (GeneralSecurityException e) {
                Log.w(TAG, "encrypt failed", e);
            }
            return this;
        }

        public void apply() {
            editor.apply();
        }
    }
}
