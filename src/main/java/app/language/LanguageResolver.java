/*
 * Picks the Language the app displays. resolve and getUserLanguage both delegate to
 * getLocaleSource, so they give the same result. On the truck flavor, a language code from
 * AppConfig.keySecondary wins when it parses. Otherwise the forced-locale preferences are parsed,
 * and a result that is missing or unsupported is replaced by Language.getDefault(). Every
 * truck-flavor call logs which of the two paths produced the language.
 */
package app.language;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.checker.NavigationPreferences;
import app.config3.AppConfig;
import app.locale.LocaleContextWrapper;
import language.Language;
import app.config.contract.AppUtils;
import app.misc.AppVariant;
import app.config2.LoggingKt;

import org.slf4j.Logger;

public final class LanguageResolver extends LocaleContextWrapper {
    /**
     * Single shared instance; GpsSettingsChecker uses it to wrap an activity context.
     */
    public static final LanguageResolver INSTANCE = new LanguageResolver();

    /** The language the app shows: a forced one, else the user's setting, else the default. */
    public Language resolve(Context context) {
        return getLocaleSource(context);
    }

    /** The language chosen in the settings (the default when none is). */
    public Language getUserLanguage(Context context) {
        return getLocaleSource(context);
    }

    @Override
    public Language getLocaleSource(Context context) {
        Language language;
        if (context == null) {
            // The Kotlin check throws for the null argument, and the bare throw after it ensures
            // the method ends either way.
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        String keySecondary = AppConfig.keySecondary;
        // on the truck flavor a language supplied by the device takes precedence
        if (AppVariant.isTruckFlavor() && keySecondary != null) {
            // A code that fails to parse falls through to the preference-based lookup below,
            // whether the parse returns null or throws; a thrown exception is only printed.
            try {
                language = Language.fromCode(keySecondary);
                if (language != null) {
                    Logger logger = LoggingKt.getTruckmeisterLogger();
                    Intrinsics.checkExpressionValueIsNotNull(logger, "LogbackUtil.truckmeisterLogger");
                    AppUtils.Helpers.logIfEnabled(logger, "Language based on PDA (" + language.code + ")");
                    return language;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String languageCode = NavigationPreferences.forceLocale.get(context);
        String country = NavigationPreferences.forceLocaleCountry.get(context);
        // With no country stored, only the language code is parsed; with one, e.g. language "fr"
        // and country "LU", the pair is matched as a Locale.
        if (TextUtils.isEmpty(country)) {
            language = Language.fromCode(languageCode);
        } else {
            language = Language.fromLocale(new Locale(languageCode, country));
        }
        if (language != null) {
            // An unsupported match is treated the same as no match and ends up as the default.
            if (!Language.isSupported(language)) {
                language = null;
            }
            if (language == null) {
                language = Language.getDefault();
                Intrinsics.checkExpressionValueIsNotNull(language, "Language.getDefault()");
            }
        } else {
            language = Language.getDefault();
            Intrinsics.checkExpressionValueIsNotNull(language, "Language.getDefault()");
        }
        if (AppVariant.isTruckFlavor()) {
            Logger logger = LoggingKt.getTruckmeisterLogger();
            Intrinsics.checkExpressionValueIsNotNull(logger, "LogbackUtil.truckmeisterLogger");
            AppUtils.Helpers.logIfEnabled(logger, "Language NOT based on PDA (" + language.code + ")");
        }
        return language;
    }
}
