/*
 * Copies the language-specific config values into preferences. The file name comes from the
 * language resolved for the context, so each language has its own local file and download URL. The
 * last-checked and version keys are fixed, so they are shared across all languages.
 */
package app.config4;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

import language.Language;
import app.util.singleton.SingletonHolder;
import app.model.keyed.KeyedValue;
import app.language.LanguageResolver;
import app.misc.AppPreferences;
import app.misc.PrefKeys;

/**
 * Config task for the language specific config file "config-{language}.json".
 */
public final class LanguageConfigTask extends ConfigTask {
    public static final Companion Companion = new Companion(null);

    public LanguageConfigTask(Context context) {
        super(context);
    }

    @Override
    public String getFileName() {
        // Falls back to the default language. For a code "en" the name is "config-en.json"; if the
        // default is also null, the format argument is null and the name becomes
        // "config-null.json".
        Language language = LanguageResolver.INSTANCE.resolve(context);
        if (language == null) {
            language = Language.getDefault();
        }
        Object[] args = {language != null ? language.code : null};
        return String.format("config-%s.json", args);
    }

    @Override
    public KeyedValue<Long> getLastCheckedPref() {
        return AppPreferences.LANGUAGE_CONFIG_LAST_CHECKED_IF_MODIFIED;
    }

    @Override
    public KeyedValue<Integer> getLastVersionPref() {
        return AppPreferences.LANGUAGE_CONFIG_LAST_VERSION_DOWNLOAD;
    }

    @Override
    public void applyConfig() {
        applyStringConfig("files-footer-text", PrefKeys.filesFooterText);
        applyStringConfig("uitschakelen-text", PrefKeys.uitschakelenText);
        applyStringConfig("uitschakelen-text-be", PrefKeys.uitschakelenTextBe);

        applyStringConfig("update-t", PrefKeys.latestVersionTitle);
        applyStringConfig("update-c", PrefKeys.latestVersionContent);

        KeyedValue<String> parkingDisabledPref = AppPreferences.PARKING_DISABLED_DESCRIPTION;
        // Follows the same rule as applyStringConfig but writes through AppPreferences: a missing
        // key keeps the stored description.
        String latestValue = optString2(config, "parking-disabled");

        if (latestValue != null) {
            AppPreferences.setStringPref(context, parkingDisabledPref, latestValue);
        }
    }

    public static final class Companion extends SingletonHolder<LanguageConfigTask> {
        public Companion(DefaultConstructorMarker marker) {
            super(LanguageConfigTaskFactory.INSTANCE);
        }
    }
}
