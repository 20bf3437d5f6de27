/*
 * Holds the email argument received by the password screen and reads it back from a key-value map.
 */
package app.login.fragments;

import androidx.navigation.NavArgs;
import java.util.HashMap;

import app.util.LocalizedText;

public class LoginPasswordFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LoginPasswordFragmentArgs.class != obj.getClass()) {
            return false;
        }
        LoginPasswordFragmentArgs loginPasswordFragmentArgs = (LoginPasswordFragmentArgs) obj;
        // Key presence is compared first, so a stored null email is not equal to no email at all.
        if (this.arguments.containsKey("email") != loginPasswordFragmentArgs.arguments.containsKey("email")) {
            return false;
        }
        return getEmail() == null ? loginPasswordFragmentArgs.getEmail() == null : getEmail().equals(loginPasswordFragmentArgs.getEmail());
    }

    @Override
    public int hashCode() {
        // Hashes only the email, unlike LoginEmailToPasswordAction, which also adds its action id:
        // email "a" gives 31 + 97 = 128, and a missing email gives 31.
        return 31 + (getEmail() != null ? getEmail().hashCode() : 0);
    }

    @Override
    public String toString() {
        return LocalizedText.a("LoginPasswordFragmentArgs{email=").append(getEmail()).append("}").toString();
    }
}
