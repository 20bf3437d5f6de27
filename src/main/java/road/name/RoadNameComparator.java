/*
 * Orders road names by a fixed rule set. Empty or null names go last, and road codes come before
 * plain names. Two codes with the same first letter are compared by their leading number. Codes
 * with different letters put B last and E first, and any other letters by character value. Plain
 * names, and codes whose number cannot be parsed, use case-sensitive String.compareTo.
 */
package road.name;

import android.text.TextUtils;

import java.util.Comparator;

import app.config.contract.AppUtils;

public class RoadNameComparator implements Comparator<String> {

    @Override
    public int compare(String o, String o2) {

        // TextUtils.isEmpty treats null and "" alike, so both sort after any non-empty name.
        if (TextUtils.isEmpty(o) && !TextUtils.isEmpty(o2))
            return 1;

        if (!TextUtils.isEmpty(o) && TextUtils.isEmpty(o2))
            return -1;

        if (TextUtils.isEmpty(o) && TextUtils.isEmpty(o2))
            return 0;

        // Code detection is delegated to AppUtils; only names reported as codes get the letter and
        // number rules below.
        boolean oIsCode = AppUtils.Helpers.isAnyCode(o);
        boolean o2IsCode = AppUtils.Helpers.isAnyCode(o2);

        // Road codes sort before plain names
        if (oIsCode && !o2IsCode)
            return -1;

        if (!oIsCode && o2IsCode)
            return 1;

        //Sort codes by type

        if (oIsCode && o2IsCode) {
            Character firstChar = o.charAt(0);
            Character secondChar = o2.charAt(0);

            // The letter match is case-sensitive, so "a1" and "A1" go to the different-letter
            // rules.
            if (firstChar.equals(secondChar)) {
                String firstNumber = o.substring(1);
                String secondNumber = o2.substring(1);

                // Comparing numbers rather than text puts "A3" before "A13", where
                // String.compareTo would put "A13" first.
                Integer firstParsedInt = AppUtils.Helpers.parseLeadingInt(firstNumber);
                Integer secondParsedInt = AppUtils.Helpers.parseLeadingInt(secondNumber);

                // A -1 result from either parse is treated as unparseable, and the pair falls back
                // to plain string comparison.
                if (firstParsedInt == -1 || secondParsedInt == -1)
                    return o.compareTo(o2);

                return firstParsedInt.compareTo(secondParsedInt);
            } else {

                // B-roads sort last
                if (Character.toLowerCase(firstChar) == 'b')
                    return 1;

                if (Character.toLowerCase(secondChar) == 'b')
                    return -1;

                // E-roads sort first
                if (Character.toLowerCase(firstChar) == 'e')
                    return -1;

                if (Character.toLowerCase(secondChar) == 'e')
                    return 1;

                // Other letters compare by char value, so uppercase codes sort before lowercase
                // ones.
                return firstChar.compareTo(secondChar);
            }
        }

        return o.compareTo(o2);
    }
}
