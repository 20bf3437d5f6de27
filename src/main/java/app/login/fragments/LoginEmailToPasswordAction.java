/*
 * Describes the navigation from the email step to the password step and the email it carries. The
 * constructor stores a non-null email in the map, and getArguments copies it into the Bundle that
 * the navigation library delivers to the destination. equals, hashCode and toString let two
 * actions with the same email count as the same navigation.
 */
package app.login.fragments;

import androidx.navigation.NavDirections;
import android.os.Bundle;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

public class LoginEmailToPasswordAction implements NavDirections {
    public final HashMap arguments;

    // The second argument is not used.
    public LoginEmailToPasswordAction(String email, LoginEmailFragmentArgsBuilder builder) {
        this.arguments = new HashMap();
        if (email != null) {
            this.arguments.put("email", email);
            return;
        }
        // A null email is refused here, so every action that gets constructed holds the email key.
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
    }

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    @Override
    public int getActionId() {
        return R.id.action_loginEmailFragment_to_loginPasswordFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key check keeps an absent email out of the Bundle rather than writing a null string.
        if (this.arguments.containsKey("email")) {
            bundle.putString("email", (String) this.arguments.get("email"));
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LoginEmailToPasswordAction.class != obj.getClass()) {
            return false;
        }
        LoginEmailToPasswordAction loginEmailToPasswordAction = (LoginEmailToPasswordAction) obj;
        if (this.arguments.containsKey("email") != loginEmailToPasswordAction.arguments.containsKey("email")) {
            return false;
        }
        return getEmail() == null ? loginEmailToPasswordAction.getEmail() == null : getEmail().equals(loginEmailToPasswordAction.getEmail());
    }

    @Override
    public int hashCode() {
        // Combines the email hash with the action id: for email "a" (hash 97), (97 + 31) * 31 =
        // 3968, then the action id is added.
        return ((getEmail() != null ? getEmail().hashCode() : 0) + 31) * 31 + R.id.action_loginEmailFragment_to_loginPasswordFragment;
    }

    @Override
    public String toString() {
        return "ActionLoginEmailFragmentToLoginPasswordFragment(actionId=" + getActionId() + "){email=" + getEmail() + "}";
    }
}
