/*
 * Holds the address given to the reset screen under the loginEmailReset key, the same key
 * LoginPasswordToResetAction writes into its Bundle.
 */
package app.login.fragments;

import androidx.navigation.NavArgs;
import java.util.HashMap;

import app.util.LocalizedText;

public class LoginResetPasswordFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public String getLoginEmailReset() {
        // Returns null both when the key is absent and when it stores null; equals tells those two
        // cases apart.
        return (String) this.arguments.get("loginEmailReset");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LoginResetPasswordFragmentArgs.class != obj.getClass()) {
            return false;
        }
        LoginResetPasswordFragmentArgs loginResetPasswordFragmentArgs = (LoginResetPasswordFragmentArgs) obj;
        // Key presence must match before the values are compared.
        if (this.arguments.containsKey("loginEmailReset") != loginResetPasswordFragmentArgs.arguments.containsKey("loginEmailReset")) {
            return false;
        }
        return getLoginEmailReset() == null ? loginResetPasswordFragmentArgs.getLoginEmailReset() == null : getLoginEmailReset().equals(loginResetPasswordFragmentArgs.getLoginEmailReset());
    }

    @Override
    public int hashCode() {
        // Hashes only the address: "a" gives 31 + 97 = 128, while an absent key gives 31, the same
        // as a stored null, which equals still separates.
        return 31 + (getLoginEmailReset() != null ? getLoginEmailReset().hashCode() : 0);
    }

    @Override
    public String toString() {
        return LocalizedText.a("LoginResetPasswordFragmentArgs{loginEmailReset=").append(getLoginEmailReset()).append("}").toString();
    }
}
