/*
 * Builds a Context whose resources use the language that the subclass picks through
 * getLocaleSource. wrapContext sets that language's locale on the given context's resource
 * Configuration and creates a configuration context from it. On Android N and later it also
 * installs a single-locale LocaleList as the process default. The result is returned inside a
 * plain ContextWrapper.
 */
package app.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import kotlin.jvm.internal.Intrinsics;
import language.Language;

public abstract class LocaleContextWrapper {

    public final ContextWrapper wrapContext(Context context) {
        Language language;
        Context c;
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        language = getLocaleSource(context);
        Resources res = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(res, "res");
        Configuration configuration = res.getConfiguration();
        // From N on, locales are held in a LocaleList, so both setLocale and setLocales are
        // applied. LocaleList.setDefault changes the default for the whole process, not only for
        // the returned context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(language.locale);
            LocaleList localeList = new LocaleList(language.locale);
            LocaleList.setDefault(localeList);
            Intrinsics.checkExpressionValueIsNotNull(configuration, "configuration");
            configuration.setLocales(localeList);
            c = context.createConfigurationContext(configuration);
            Intrinsics.checkExpressionValueIsNotNull(c, "localeContext.createConf\u2026ionContext(configuration)");
        } else {
            configuration.setLocale(language.locale);
            c = context.createConfigurationContext(configuration);
            Intrinsics.checkExpressionValueIsNotNull(c, "localeContext.createConf\u2026ionContext(configuration)");
        }
        return new ContextWrapper(c);
    }

    /**
     * @return the {@link Language} to use for localizing the text.
     */
    public abstract Language getLocaleSource(Context context);
}
