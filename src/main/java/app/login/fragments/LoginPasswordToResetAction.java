/*
 * Describes the navigation from the password screen to the reset screen and the address it carries
 * under the loginEmailReset key, the same key name that LoginResetPasswordFragmentArgs reads. The
 * constructor refuses null, and getArguments copies the value into the Bundle delivered to the
 * destination. equals, hashCode and toString treat two actions with equal addresses as the same
 * navigation.
 */
package app.login.fragments;

import androidx.navigation.NavDirections;
import android.os.Bundle;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

public class LoginPasswordToResetAction implements NavDirections {
    public final HashMap arguments;

    // The second argument is not used.
    public LoginPasswordToResetAction(String loginEmailReset, LoginPasswordFragmentArgsBuilder builder) {
        this.arguments = new HashMap();
        if (loginEmailReset != null) {
            this.arguments.put("loginEmailReset", loginEmailReset);
            return;
        }
        // After successful construction the map always holds a non-null loginEmailReset value.
        throw new IllegalArgumentException("Argument \"loginEmailReset\" is marked as non-null but was passed a null value.");
    }

    public String getLoginEmailReset() {
        return (String) this.arguments.get("loginEmailReset");
    }

    @Override
    public int getActionId() {
        return R.id.action_loginPasswordFragment_to_loginResetPasswordFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only a key that is present gets copied, so the Bundle stays empty if the map lacks it.
        if (this.arguments.containsKey("loginEmailReset")) {
            bundle.putString("loginEmailReset", (String) this.arguments.get("loginEmailReset"));
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LoginPasswordToResetAction.class != obj.getClass()) {
            return false;
        }
        LoginPasswordToResetAction loginPasswordToResetAction = (LoginPasswordToResetAction) obj;
        // Key presence is compared before the values, so a presence mismatch alone makes two
        // actions unequal.
        if (this.arguments.containsKey("loginEmailReset") != loginPasswordToResetAction.arguments.containsKey("loginEmailReset")) {
            return false;
        }
        return getLoginEmailReset() == null ? loginPasswordToResetAction.getLoginEmailReset() == null : getLoginEmailReset().equals(loginPasswordToResetAction.getLoginEmailReset());
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as the email action: for "a" (hash 97), (97 + 31) * 31 = 3968, then
        // this action's id is added.
        return ((getLoginEmailReset() != null ? getLoginEmailReset().hashCode() : 0) + 31) * 31 + R.id.action_loginPasswordFragment_to_loginResetPasswordFragment;
    }

    @Override
    public String toString() {
        return "ActionLoginPasswordFragmentToLoginResetPasswordFragment(actionId=" + getActionId() + "){loginEmailReset=" + getLoginEmailReset() + "}";
    }
}
