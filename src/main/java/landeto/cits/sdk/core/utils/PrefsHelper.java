/*
 * Stores and reads the SDK mode in the app's default shared preferences, saving the enum under its
 * name.
 */
package landeto.cits.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import landeto.cits.sdk.core.model.enums.SdkMode;

public class PrefsHelper {
    public final SharedPreferences mPrefs;

    public PrefsHelper(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SdkMode getSdkMode() {
        // setSdkMode must have run first: with no stored value, getString returns null and valueOf
        // throws.
        return SdkMode.valueOf(mPrefs.getString("sdkMode", null));
    }

    public void setSdkMode(SdkMode sdkMode) {
        mPrefs.edit().putString("sdkMode", sdkMode.name()).apply();
    }
}
