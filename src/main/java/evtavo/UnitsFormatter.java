/*
 * Formats a numeric value with a unit, locale and width by handing enum ordinals and a language
 * tag string to a native formatter.
 */
package evtavo;

import java.util.Locale;

public class UnitsFormatter {
    public enum FormatWidth {
        WIDE,
        SHORT,
        NARROW
    }

    public enum Unit {
        METERS,
        KILOMETERS,
        YARDS,
        MILES,
        DAYS,
        HOURS,
        MINUTES,
        KILOMETERS_PER_HOUR,
        MILES_PER_HOUR,
        METERS_PER_SECOND
    }

    public static String format(double value, Unit unit, Locale locale, FormatWidth width) {
        // Ordinals, not names, are sent, so reordering either enum changes what the native side
        // receives.
        return format(value, unit.ordinal(), localeToString(locale), width.ordinal());
    }

    public static String localeToString(Locale locale) {
        // Builds language plus an optional country, so en with US gives en-US and en with no
        // country gives en.
        String result = locale.getLanguage();
        final String country = locale.getCountry();
        if (!country.isEmpty()) {
            result += "-" + country;
        }
        return result;
    }

    public static native String format(double value, int unit, String locale, int width);
}
