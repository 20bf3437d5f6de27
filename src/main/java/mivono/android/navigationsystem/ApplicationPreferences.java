/*
 * Wraps the app's private shared-preferences file and mirrors two installation values in public
 * fields: the storage where assets were unpacked and the package file's last modification time.
 * Callers run load to read the values into the fields, change the fields, then run save to write
 * them back. One editor is created in the constructor and reused for every write. Boolean flags go
 * through that same editor, so putBoolean changes are only written when save calls apply.
 */
package mivono.android.navigationsystem;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class holding application shared preferences.
 */
public final class ApplicationPreferences {

    public static enum InstallationStorage {
        NONE,
        INTERNAL,
        EXTERNAL;

        public static InstallationStorage fromInt(int value) {
            InstallationStorage[] values = InstallationStorage.values();
            // Out-of-range input such as -1 or 3 maps to NONE, so a bad stored ordinal reads as
            // not installed.
            return 0 <= value && value < values.length ? values[value] : NONE;
        }
    }

    public InstallationStorage applicationInstallationStorage = InstallationStorage.NONE;

    /**
     * -1 means no time has been recorded; load keeps the current value when the key is absent.
     */
    public long applicationPackageLastModificationTime = -1;

    public SharedPreferences sharedPreferences;

    public SharedPreferences.Editor editor;

    public ApplicationPreferences(Context context) {
        this.sharedPreferences = createPreferences(context);
        this.editor = this.sharedPreferences.edit();
    }

    /**
     * Retrieves a boolean preferred value.
     * 
     * @return the value of the flag if it was set before or {@param defaultValue}
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        boolean result = defaultValue;
        
        try {
            result = sharedPreferences.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            // When the key holds a value of another type, the mismatch is logged and the default
            // is returned.
            Logger.LogE("[ApplicationPreferences] stored value of " + key + " is not boolean");
        }
        
        return result;
    }

    public void load() {
        this.applicationInstallationStorage = InstallationStorage
                .fromInt(this.sharedPreferences.getInt("applicationInstallationStorage",
                        InstallationStorage.NONE.ordinal()));
        this.applicationPackageLastModificationTime = this.sharedPreferences.getLong(
                "applicationPackageLastModificationTime", this.applicationPackageLastModificationTime);
    }

    public void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
    }

    public void save() {
        // Each save removes any applicationInstallationDirectory entry; the install location is
        // derived from the storage ordinal instead.
        this.editor.remove("applicationInstallationDirectory");

        // Storage is saved by ordinal, so reordering the enum constants would change what fromInt
        // reads back.
        this.editor.putInt("applicationInstallationStorage", this.applicationInstallationStorage.ordinal());
        this.editor.putLong("applicationPackageLastModificationTime", this.applicationPackageLastModificationTime);

        // apply writes asynchronously and also commits any values staged earlier through
        // putBoolean.
        this.editor.apply();
    }

    /**
     * Stores information about installation directory of the application
     */
    public static final String preferencesFileName = "mivono.navigationsystem.preferences";
    
    /**
     * Internal preferences mode, no other application can make use of shared preferences
     */
    public static final int preferencesMode = Context.MODE_PRIVATE;

    public static SharedPreferences createPreferences(Context context) {
        return context.getSharedPreferences(preferencesFileName, preferencesMode);
    }
}
