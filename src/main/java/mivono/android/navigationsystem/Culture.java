/*
 * Holds a language and country pair, either given directly or read from the default Locale, and
 * formats it as a hyphenated culture name. Equality and hashing use both fields and accept nulls,
 * so two Cultures with the same pair compare and hash alike.
 */
package mivono.android.navigationsystem;

import java.util.Locale;

public class Culture {

    public String languageName;
    public String countryName;

    public Culture(String languageName, String countryName) {
        this.languageName = languageName;
        this.countryName = countryName;
    }

    public static Culture getCurrentCulture() {
        String countryName = Locale.getDefault().getCountry();
        String languageName = Locale.getDefault().getLanguage();

        // Locale may report Hebrew, Indonesian and Yiddish with the older codes iw, in and ji;
        // these are mapped to he, id and yi.
        if (languageName.equals("iw"))
            languageName = "he";

        if (languageName.equals("in"))
            languageName = "id";

        if (languageName.equals("ji"))
            languageName = "yi";

        return new Culture(languageName, countryName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so an instance of a subclass never equals a Culture.
        if (Culture.class != obj.getClass())
            return false;
        Culture other = (Culture) obj;
        if (countryName == null) {
            if (other.countryName != null)
                return false;
        } else if (!countryName.equals(other.countryName))
            return false;
        if (languageName == null) {
            if (other.languageName != null)
                return false;
        } else if (!languageName.equals(other.languageName))
            return false;
        return true;
    }

    public String getName() {
        // Example: ("en", "US") gives "en-US", while ("en", "") gives "en".
        if (countryName.isEmpty()) {
            return languageName;
        }

        return languageName + "-" + countryName;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((countryName == null) ? 0 : countryName.hashCode());
        result = prime * result + ((languageName == null) ? 0 : languageName.hashCode());
        return result;
    }

}
