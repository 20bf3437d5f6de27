/*
 * Describes the move from the password step to the name step, carrying the email and the chosen
 * password. Both constructors end in the same null checks, and the values map holds the two
 * strings. getArguments, equals, hashCode and toString all work from that map in
 * email-then-password order.
 */
package app.register.flow;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

public class ActionRegisterPasswordFragmentToRegisterNameFragment implements NavDirections {
    public final HashMap values = new HashMap();

    /**
     * Shorthand that passes null as the marker and otherwise behaves like the three-argument
     * constructor.
     */
    public ActionRegisterPasswordFragmentToRegisterNameFragment(String email, String password) {
        this(email, password, null);
    }

    /**
     * Email is checked first, so when both are null the exception names email; on success both
     * keys are present with non-null values.
     */
    public ActionRegisterPasswordFragmentToRegisterNameFragment(String email, String password, PasswordArgsDefaultMarker marker) {
        if (email != null) {
            this.values.put("email", email);
            if (password != null) {
                this.values.put("password", password);
                return;
            }
            throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
    }

    public String getEmail() {
        return (String) this.values.get("email");
    }

    public String getPassword() {
        return (String) this.values.get("password");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionRegisterPasswordFragmentToRegisterNameFragment.class == object.getClass()) {
            ActionRegisterPasswordFragmentToRegisterNameFragment that = (ActionRegisterPasswordFragmentToRegisterNameFragment) object;
            // Key presence is compared before each value, so an absent key never equals a null
            // entry; the first mismatch returns false.
            if (this.values.containsKey("email") != that.values.containsKey("email")) {
                return false;
            }
            if (getEmail() != null) {
                if (!getEmail().equals(that.getEmail())) {
                    return false;
                }
            } else if (that.getEmail() != null) {
                return false;
            }
            if (this.values.containsKey("password") != that.values.containsKey("password")) {
                return false;
            }
            if (getPassword() != null) {
                if (!getPassword().equals(that.getPassword())) {
                    return false;
                }
            } else if (that.getPassword() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int getActionId() {
        return R.id.action_registerPasswordFragment_to_registerNameFragment;
    }

    @Override
    public Bundle getArguments() {
        // Copies email and password under the same keys used in the map.
        Bundle __result = new Bundle();
        if (this.values.containsKey("email")) {
            __result.putString("email", (String) this.values.get("email"));
        }
        if (this.values.containsKey("password")) {
            __result.putString("password", (String) this.values.get("password"));
        }
        return __result;
    }

    @Override
    public int hashCode() {
        // For email "a" (hash 97) and password "b" (hash 98): (31 + 97) * 31 = 3968, plus 98 is
        // 4066, times 31 is 126046, and the action ID is added last.
        return (((((1 * 31) + (getEmail() != null ? getEmail().hashCode() : 0)) * 31) + (getPassword() != null ? getPassword().hashCode() : 0)) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionRegisterPasswordFragmentToRegisterNameFragment(actionId=" + getActionId() + "){email=" + getEmail() + ", password=" + getPassword() + "}";
    }
}
