package app.language;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.checker.NavigationPreferences;
import app.config3.AppConfig;
import app.core.common.model.language.UserLanguage;
import app.locale.LocaleContextWrapper;
import app.config.contract.AppUtils;
import app.misc.AppVariant;
import app.core.util.logging.LogbackUtil;

import org.slf4j.Logger;

public final class LanguageResolver extends LocaleContextWrapper {
    public static final LanguageResolver INSTANCE = new LanguageResolver();

    @Override
    public UserLanguage getLocaleSource(Context context) {
        UserLanguage language;
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        String keySecondary = AppConfig.keySecondary;
        // on the truck flavor a language supplied by the device takes precedence
        if (AppVariant.isTruckFlavor() && keySecondary != null) {
            try {
                // Failures in parsing or logging are caught, and resolution then falls back to the
                // preferences.
                language = UserLanguage.fromCode(keySecondary);
                if (language != null) {
                    Logger logger = LogbackUtil.truckmeisterLogger;
                    Intrinsics.checkExpressionValueIsNotNull((Object) logger, "LogbackUtil.truckmeisterLogger");
                    AppUtils.Helpers.logIfEnabled(logger, "Language based on PDA (" + language.code + ")");
                    return language;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String str = NavigationPreferences.forceLocale.get(context);
        String country = NavigationPreferences.forceLocaleCountry.get(context);
        // Without a country, only the language code is matched; with one, a full locale is built.
        if (TextUtils.isEmpty(country)) {
            language = UserLanguage.fromCode(str);
        } else {
            language = UserLanguage.fromLocale(new Locale(str, country));
        }
        if (language != null) {
            // Unsupported languages are replaced with the default, so the result is never null.
            if (!UserLanguage.isSupported(language)) {
                language = null;
            }
            if (language == null) {
                language = UserLanguage.defaultLanguage();
                Intrinsics.checkExpressionValueIsNotNull((Object) language, "UserLanguage.defaultLanguage()");
            }
        } else {
            language = UserLanguage.defaultLanguage();
            Intrinsics.checkExpressionValueIsNotNull((Object) language, "UserLanguage.defaultLanguage()");
        }
        // Reached only when the secondary key did not supply a language.
        if (AppVariant.isTruckFlavor()) {
            Logger logger2 = LogbackUtil.truckmeisterLogger;
            Intrinsics.checkExpressionValueIsNotNull((Object) logger2, "LogbackUtil.truckmeisterLogger");
            AppUtils.Helpers.logIfEnabled(logger2, "Language NOT based on PDA (" + language.code + ")");
        }
        return language;
    }
}
