/*
 * Holds the email login screen's navigation arguments and reads them back by key from a map.
 */
package app.login.fragments;

import androidx.navigation.NavArgs;
import java.util.HashMap;

import app.util.LocalizedText;

public class LoginEmailFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public boolean getHideFacebookButton() {
        // The cast unboxes the stored Boolean, so a missing key throws NullPointerException
        // instead of returning false.
        return (boolean) this.arguments.get("hideFacebookButton");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LoginEmailFragmentArgs.class != obj.getClass()) {
            return false;
        }
        LoginEmailFragmentArgs loginEmailFragmentArgs = (LoginEmailFragmentArgs) obj;
        // Two instances are equal only when key presence and the flag value both match.
        return this.arguments.containsKey("hideFacebookButton") == loginEmailFragmentArgs.arguments.containsKey("hideFacebookButton") && getHideFacebookButton() == loginEmailFragmentArgs.getHideFacebookButton();
    }

    @Override
    public int hashCode() {
        // Hashes only the flag, in line with equals: true gives 32 and false gives 31.
        return (getHideFacebookButton() ? 1 : 0) + 31;
    }

    @Override
    public String toString() {
        return LocalizedText.a("LoginEmailFragmentArgs{hideFacebookButton=").append(getHideFacebookButton()).append("}").toString();
    }
}
