/*
 * Base for background config loaders. Each subclass names a JSON file, a last-checked key and a
 * version key, and supplies applyConfig. refreshConfigIfNeeded zeroes the last-checked time when
 * the stored version differs from the fixed number in the code, then hands a ConfigOwner wrapping
 * this task to doAsync. loadConfigFromFile parses the local file into config and then calls
 * applyConfig. The opt helpers read values from config or one of its sections and tolerate null
 * sections and missing keys, so applyConfig can copy values into preferences without its own
 * checks.
 */
package app.config4;

import android.content.Context;

import java.io.FileInputStream;
import java.nio.charset.Charset;

import app.presenter.BaseWorker;
import app.config2.ConfigAccess;
import app.network.urls.UrlProvider;
import n.a.f.q.preferences.PreferenceStore;
import app.model.keyed.KeyedValue;
import app.misc.AppPreferences;
import app.misc.AppVariant;

import org.json.JSONObject;
import kotlin.text.CharsKt;

public abstract class ConfigTask extends BaseWorker {
    /** The config as last loaded from file
     */
    public JSONObject config;
    public final Context context;

    public ConfigTask(Context context) {
        super();
        this.context = context;
    }

    /**
     * A missing key, a JSON null or an unloaded config all store false, so an absent flag
     * overwrites whatever the preference held before.
     */
    public final void storeBooleanConfig(String configItemKey, PreferenceStore booleanPref) {
        boolean configValue = optBoolean(config, configItemKey);
        booleanPref.set(context, configValue);
    }

    /**
     * Returns null for a null section or when no decimal int can be read. getInt is tried first;
     * when it throws, or the key is absent or null, the string value is parsed by hand with
     * overflow checks.
     */
    public final Integer optInteger(JSONObject section, String key) {
        Integer result = null;
        if (section != null) {
            Integer value;
            try {
                if (section.has(key) && !section.isNull(key)) {
                    value = section.getInt(key);
                } else {
                    value = null;
                }
            } catch (Exception e) {
                value = null;
            }
            if (value == null) {
                // Fall back to parsing the string value as a decimal integer
                try {
                    // optString returns null for a missing key, so text.length() throws and the
                    // catch returns null.
                    String text = section.optString(key, null);
                    CharsKt.checkRadix(10);
                    int length = text.length();
                    parse: {
                        if (length != 0) {
                            int parsed = 0;
                            char first = text.charAt(0);
                            // Digits are accumulated as a negative total so that Integer.MIN_VALUE
                            // fits. limit is the most negative total allowed: -2147483647 for
                            // unsigned or plus-signed input, MIN_VALUE once a minus sign is seen.
                            int limit = -2147483647;
                            int index;
                            boolean negative;
                            if (first < '0') {
                                // A lone sign character is not a number, so "-" or "+" yields
                                // null.
                                if (length == 1) {
                                    break parse;
                                }
                                if (first == '-') {
                                    limit = Integer.MIN_VALUE;
                                    index = 1;
                                    negative = true;
                                } else {
                                    if (first != '+') {
                                        break parse;
                                    }
                                    index = 1;
                                    negative = false;
                                }
                            } else {
                                index = 0;
                                negative = false;
                            }
                            int limitBeforeMultiply = limit / 10;
                            int lastIndex = length - 1;
                            if (index <= lastIndex) {
                                while (true) {
                                    int digit = CharsKt.digitOf(text.charAt(index), 10);
                                    // A non-digit character, as in "12a", or a total already below
                                    // limit/10 ends parsing with a null result.
                                    if (digit < 0 || parsed < limitBeforeMultiply) {
                                        break parse;
                                    }
                                    int multiplied = parsed * 10;
                                    // Example: for "2147483648", parsed reaches -214748364 after
                                    // nine digits. Times ten it is -2147483640, which is below
                                    // limit + 8 = -2147483639, so parsing stops with null.
                                    if (multiplied < limit + digit) {
                                        break parse;
                                    }
                                    // Subtracting keeps the total negative: "-12" goes 0, -1, -12.
                                    parsed = multiplied - digit;
                                    if (index == lastIndex) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                            // Negative input keeps the total as is, while positive input is
                            // negated, so "12" becomes 12 and "-2147483648" fits without overflow.
                            result = negative ? Integer.valueOf(parsed) : Integer.valueOf(-parsed);
                        }
                    }
                    value = result;
                } catch (Exception e) {
                    return result;
                }
            }
            result = value;
        }
        return result;
    }

    /**
     * Like optString with a null default, plus a null result for a null section.
     */
    public final String optString2(JSONObject section, String key) {
        String value = null;
        return section != null ? section.optString(key, null) : value;
    }

    @Override
    public void execute() {
        refreshConfigIfNeeded();
    }

    /**
     * Resets the last checked time when the stored version differs from the current one
     * and starts the download in the background.
     */
    public final void refreshConfigIfNeeded() {
        // When running under tests nothing is downloaded and the worker cancels itself.
        if (AppVariant.isRunningInTests()) {
            cancel(true);
            return;
        }
        // Always reset cache when it changed the version
        Integer previousVersion = AppPreferences.getIntPref(context, getLastVersionPref());
        // A missing stored version counts as changed. The last-checked time is zeroed before the
        // background work is started below.
        if (previousVersion == null || 558 != previousVersion.intValue()) {
            AppPreferences.setLongPref(context, getLastCheckedPref(), Long.valueOf(0L));
            String message = "Forcing new config download because the version changed [previous version " + previousVersion
                    + "] [current version 558]";
        }
        // Both the version-changed and the unchanged path reach this call.
        org.jetbrains.anko.AsyncKt.doAsync(this, null, new ConfigOwner(this));
    }

    /**
     * Forces a config refresh by resetting the last checked time.
     */
    public final void forceRefresh() {
        // Zeroing comes before the call, so the reset value is already stored when
        // refreshConfigIfNeeded starts the background work.
        AppPreferences.setLongPref(context, getLastCheckedPref(), Long.valueOf(0L));
        refreshConfigIfNeeded();
    }

    /**
     * Builds the download URL of this config file.
     */
    public final String readCachedConfig() {
        // The same getFileName value also names the local file that loadConfigFromFile reads.
        UrlProvider urlProvider = ConfigAccess.getUrlProvider();
        Context context = this.context;
        String fileName = getFileName();
        return urlProvider.getConfigUrl(context, fileName);
    }

    /**
     * Reads the config file from the app's files and applies it.
     */
    public final void loadConfigFromFile() {
        try {
            // The buffer is sized from available(), and the bytes are decoded as UTF-8 only after
            // the stream is closed.
            FileInputStream stream = context.openFileInput(getFileName());
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            Charset charset = Charset.forName("UTF-8");
            String json = new String(bytes, charset);
            // config is assigned only after parsing succeeds, so malformed JSON leaves the
            // previous config in place and skips applyConfig. Any exception, such as a missing
            // file, ends up in the catch below.
            config = new JSONObject(json);
            applyConfig();
        } catch (Exception e) {
            String message = "Exception while opening config from file: " + e.getMessage();
        }
    }

    /**
     * A missing key, a non-boolean value or a null section all give false.
     */
    public final boolean optBoolean(JSONObject section, String key) {
        return section != null ? section.optBoolean(key, false) : false;
    }

    /**
     * Returns null when no config is loaded or the key is absent or not an object; the opt helpers
     * accept that null.
     */
    public final JSONObject getSection(String key) {
        JSONObject section = null;
        JSONObject config = this.config;
        return config != null ? config.optJSONObject(key) : section;
    }

    /**
     * Unlike storeBooleanConfig, a missing or null key writes nothing and leaves the previous
     * preference value.
     */
    public final void applyStringConfig(String configItemKey, PreferenceStore stringPref) {
        String value = null;
        JSONObject config = this.config;
        if (config != null) {
            value = config.optString(configItemKey, null);
        }
        if (value != null) {
            stringPref.set(context, value);
        }
    }

    @Override
    public String getTag() {
        // Both subclasses report this same tag.
        return "ConfigLaunchTask";
    }

    /**
     * Used both to open the local file and to build the download URL.
     */
    public abstract String getFileName();

    /**
     * A time keeper for this specific config task
     */
    public abstract KeyedValue<Long> getLastCheckedPref();

    /**
     * The version for which the config was last downloaded
     */
    public abstract KeyedValue<Integer> getLastVersionPref();

    /**
     * Fill up the prefs with the new item configuration
     */
    public abstract void applyConfig();
}
