/*
 * Copies the general config file's values into app preferences. Top-level strings go through
 * applyStringConfig and flags through storeBooleanConfig, while the fcd-regular, cits and parking
 * sections go through getSection with the opt helpers. applyConfig runs after ConfigTask has
 * parsed config.json into config, and the Companion holder builds its instance through
 * DefaultConfigTaskFactory.
 */
package app.config4;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import n.a.f.q.preferences.PreferenceStore;
import app.util.singleton.SingletonHolder;
import app.model.keyed.KeyedValue;
import app.misc.AppPreferences;
import app.misc.PrefKeys;

import org.json.JSONObject;

/**
 * Config task for the general config file "config.json".
 */
public final class DefaultConfigTask extends ConfigTask {
    public static final Companion Companion = new Companion(null);

    public DefaultConfigTask(Context context) {
        super(context);
    }

    @Override
    public KeyedValue<Long> getLastCheckedPref() {
        return AppPreferences.CONFIG_LAST_CHECKED_IF_MODIFIED;
    }

    @Override
    public KeyedValue<Integer> getLastVersionPref() {
        return AppPreferences.CONFIG_LAST_VERSION_DOWNLOAD;
    }

    @Override
    public void applyConfig() {
        applyStringConfig("dfptags-android-nl", PrefKeys.dfptagsAndroidNl);
        applyStringConfig("dfptags-android-be", PrefKeys.dfptagsAndroidBe);

        PreferenceStore latestVersionPref = PrefKeys.latestVersionAndroid;
        // "b" may be a number or a decimal string; the preference is left unchanged when neither
        // form parses.
        Integer latestVersion = optInteger(config, "b");
        if (latestVersion != null) {
            int value = latestVersion;
            latestVersionPref.set(context, value);
        }
        applyStringConfig("fcd", PrefKeys.secondFcd);

        applyStringConfig("parse-server", PrefKeys.parseServerUrl);
        applyStringConfig("road-assist-pricing", PrefKeys.roadAssistPrices);
        applyStringConfig("inactive-notification-text", PrefKeys.inactiveNotificationText);

        storeBooleanConfig("4411-temp-proxy-enabled", PrefKeys.temp4411ProxyEnabled);
        storeBooleanConfig("automatic_ratings_disabled", PrefKeys.automaticRatingsDisabled);

        JSONObject fcdRegularConfig = getSection("fcd-regular");
        // A missing section or key passes null straight to setIntPref for both intervals.
        AppPreferences.setIntPref(context, AppPreferences.gpsCollectInterval, optInteger(fcdRegularConfig, "MEASURE"));
        AppPreferences.setIntPref(context, AppPreferences.gpsSendInterval, optInteger(fcdRegularConfig, "SEND"));

        JSONObject citsConfig = getSection("cits");
        PrefKeys.citsEnabled.set(context, optBoolean(citsConfig, "sdk"));
        PrefKeys.citsMatrixEnabled.set(context, optBoolean(citsConfig, "matrix_signs"));

        JSONObject parkingConfig = getSection("parking");
        // The old cost is read before the new one is written; otherwise the comparison would
        // always see equal values. areEqual is null-safe, so 25 against 30, or 25 against a
        // missing key, sets the changed flag, while two nulls clear it.
        Integer oldCosts = AppPreferences.getIntPref(context, AppPreferences.parkingTransactionCost);
        Integer newCosts = optInteger(parkingConfig, "transaction_cost");
        AppPreferences.setBooleanPref(context, AppPreferences.parkingTransactionCostChanged, Boolean.valueOf(!Intrinsics.areEqual(oldCosts, newCosts)));
        AppPreferences.setIntPref(context, AppPreferences.parkingTransactionCost, newCosts);
        // A missing parking section or key stores false for both flags.
        AppPreferences.setBooleanPref(context, AppPreferences.parkingEnabled, Boolean.valueOf(optBoolean(parkingConfig, "enabled")));
        AppPreferences.setBooleanPref(context, AppPreferences.parkingRotterdamOnly, Boolean.valueOf(optBoolean(parkingConfig, "rotterdamOnly")));
    }

    @Override
    public String getFileName() {
        return "config.json";
    }

    public static final class Companion extends SingletonHolder<DefaultConfigTask> {
        public Companion(DefaultConstructorMarker marker) {
            super(DefaultConfigTaskFactory.INSTANCE);
        }
    }
}
