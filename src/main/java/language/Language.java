/*
 * Lists the app's languages, each with a Locale built from a language code and a country code, and
 * decides per app flavor which languages are offered. getSupported, fromCode and isSupported
 * filter by flavor. getDefault picks a fallback from the flavor's enum position.
 */
package language;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.config2.ConfigAccess;
import app.config.flavor.AppFlavor;
import lu.rtl.newmedia.rtltrafic.R;

public enum Language {

    DUTCH("nl", "nl"),
    ENGLISH("en", "gb"),
    FRENCH("fr", "be"),
    GERMAN("de", "de"),
    LUXEMBOURGISH("lb", "lu"),
    RUSSIAN("ru", "ru"),
    BULGARIAN("bg", "bg"),
    POLISH("pl", "pl"),
    HUNGARIAN("hu", "hu"),
    ROMANIAN("ro", "ro");

    public final Locale locale;
    public final String code;
    public final String country;

    /**
     * Runs once per constant when the enum is first loaded, so the flavor must already be set by
     * then. In the touring flavor Dutch becomes nl-BE, which makes getDisplayName return the
     * Flemish string.
     */
    Language(String code, String country) {
        if (ConfigAccess.getFlavor().isTouring() && code.equals("nl")) {
            country = "be";
        }

        this.code = code;
        this.country = country;
        this.locale = new Locale(code, country);
    }

    public static List<Language> getSupported() {
        List<Language> result = new ArrayList<>();
        for (Language language : values()) {
            if (isSupported(language)) {
                result.add(language);
            }
        }

        return result;
    }

    public String getDisplayName(Context context) {
        if (this.equals(Language.DUTCH) && country.equals("be")) {
            return context.getString(R.string.language_flemish);
        } else {
            return this.locale.getDisplayLanguage();
        }
    }

    public String getLocaleTag() {
        // Builds tags such as "en-GB" for ENGLISH or "fr-BE" for FRENCH.
        return this.locale.getLanguage().toLowerCase() + "-" + this.locale.getCountry().toUpperCase();
    }

    /** The language code, e.g. "nl". */
    public String getLanguage() {
        return code;
    }

    public static Language getDefault() {
        // Flavors are matched by their position in AppFlavor
        switch (ConfigAccess.getFlavor().ordinal()) {
            case 3:
                return LUXEMBOURGISH;
            case 1:
            case 2:
            case 6:
            case 7:
                return DUTCH;
            default:
                return ENGLISH;
        }
    }

    /**
     * A null locale yields the default language, but a locale whose language is unsupported yields
     * null from fromCode.
     */
    public static Language fromLocale(Locale locale) {
        if (locale == null) {
            return getDefault();
        }

        return fromCode(locale.getLanguage());
    }

    /**
     * Matching ignores case and skips languages the current flavor does not support, so an unknown
     * or unsupported code returns null.
     */
    public static Language fromCode(String code) {
        for (Language lang : values()) {
            if (isSupported(lang)) {
                if (lang.code.equalsIgnoreCase(code)) {
                    return lang;
                }
            }
        }

        return null;
    }

    /**
     * FLUX and INTERCOR offer every language except Luxembourgish. All other flavors offer only
     * Dutch, English, French and German, plus Luxembourgish when isRtl is true.
     */
    public static boolean isSupported(Language language) {
        if (ConfigAccess.getFlavor() == AppFlavor.FLUX || ConfigAccess.getFlavor() == AppFlavor.INTERCOR) {
            return language != LUXEMBOURGISH;
        } else {
            return language == DUTCH || language == ENGLISH || language == FRENCH || language == GERMAN || (language == LUXEMBOURGISH && ConfigAccess.getFlavor().isRtl());
        }
    }
}
