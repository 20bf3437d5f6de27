/*
 * Plain profile fields held as text, with helpers that turn the birthday and gender strings into a
 * Date and a numeric code.
 */
package app.profile2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/*
Simple data wrapper that contains profile info.
 */
public class UserProfileData {
    public String phone;
    public String email;
    public String firstName;
    public String lastName;
    public String birthdayText;
    public String gender;



    public Date parseBirthday() {
        if (birthdayText != null) {
            try {
                // Reads month/day/year as midnight UTC; text that fails to parse gives null, and
                // the default lenient parsing rolls out-of-range fields over instead of failing.
                final DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(birthdayText);
            } catch (ParseException e) {
                return null;
            }

        }
        return null;
    }

    public Integer genderCode() {
        if (gender != null) {
            // Only exact lower-case "male" and "female" map to 1 and 2; anything else, including
            // null or "Male", gives null.
            if (gender.equals("male"))
                return 1;
            else if (gender.equals("female"))
                return 2;
            else
                return null;
        } else
            return null;
    }

}
