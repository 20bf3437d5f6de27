package app.core.settings.language;

import android.content.Context;
import android.content.ContextWrapper;

import app.language.LanguageResolver;
import language.Language;

/**
 * The language the app is forced to show, whatever the device language.
 */
public final class LanguageManager {
    private LanguageManager() {
    }

    /**
     * Each call asks LanguageResolver again; nothing is cached here.
     */
    public static Language getForcedLanguage(Context context) {
        return LanguageResolver.INSTANCE.resolve(context);
    }

    /** A context whose resources use the forced language. */
    public static ContextWrapper wrapContext(Context context) {
        // Strings must be read through the returned context to follow the forced language.
        return LanguageResolver.INSTANCE.wrapContext(context);
    }
}
