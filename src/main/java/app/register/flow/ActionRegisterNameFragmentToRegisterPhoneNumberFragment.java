/*
 * Describes the move from the name step to the phone-number step, carrying email, password, first
 * name and last name forward. The constructor validates all four and fills the values map.
 * getArguments turns that map into a Bundle under the same keys. equals, hashCode and toString
 * compare, hash and print the four values in one fixed order: email, password, first name, last
 * name.
 */
package app.register.flow;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

public class ActionRegisterNameFragmentToRegisterPhoneNumberFragment implements NavDirections {
    public final HashMap values = new HashMap();

    /**
     * Arguments are checked in the order email, password, first name, last name, and the first
     * null one names the exception; with password and last name both null, the message names
     * password. An instance is returned only when all four are non-null.
     */
    public ActionRegisterNameFragmentToRegisterPhoneNumberFragment(String email, String password, String firstName, String lastName, NameArgsDefaultMarker marker) {
        if (email != null) {
            this.values.put("email", email);
            if (password != null) {
                this.values.put("password", password);
                if (firstName != null) {
                    this.values.put("firstName", firstName);
                    if (lastName != null) {
                        this.values.put("lastName", lastName);
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
    }

    /**
     * Each getter casts its map entry back to String; the constructor stores only strings, so the
     * cast holds.
     */
    public String getEmail() {
        return (String) this.values.get("email");
    }

    public String getFirstName() {
        return (String) this.values.get("firstName");
    }

    public String getLastName() {
        return (String) this.values.get("lastName");
    }

    public String getPassword() {
        return (String) this.values.get("password");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionRegisterNameFragmentToRegisterPhoneNumberFragment.class == object.getClass()) {
            ActionRegisterNameFragmentToRegisterPhoneNumberFragment that = (ActionRegisterNameFragmentToRegisterPhoneNumberFragment) object;
            // Each of the four fields is compared the same way: key presence first, then
            // null-aware equality of the value, returning false at the first difference.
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
            if (this.values.containsKey("firstName") != that.values.containsKey("firstName")) {
                return false;
            }
            if (getFirstName() != null) {
                if (!getFirstName().equals(that.getFirstName())) {
                    return false;
                }
            } else if (that.getFirstName() != null) {
                return false;
            }
            if (this.values.containsKey("lastName") != that.values.containsKey("lastName")) {
                return false;
            }
            if (getLastName() != null) {
                if (!getLastName().equals(that.getLastName())) {
                    return false;
                }
            } else if (that.getLastName() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int getActionId() {
        return R.id.action_registerNameFragment_to_registerPhoneNumberFragment;
    }

    @Override
    public Bundle getArguments() {
        // Each key is copied only if present in the map; after a successful construction all four
        // are, so the Bundle holds four strings.
        Bundle __result = new Bundle();
        if (this.values.containsKey("email")) {
            __result.putString("email", (String) this.values.get("email"));
        }
        if (this.values.containsKey("password")) {
            __result.putString("password", (String) this.values.get("password"));
        }
        if (this.values.containsKey("firstName")) {
            __result.putString("firstName", (String) this.values.get("firstName"));
        }
        if (this.values.containsKey("lastName")) {
            __result.putString("lastName", (String) this.values.get("lastName"));
        }
        return __result;
    }

    @Override
    public int hashCode() {
        // Applies the 31-multiplier fold to the four hashes in field order (null counts as 0),
        // then adds the action ID; with four empty strings (hash 0 each) the result is 31^5 =
        // 28629151 plus the ID. The arithmetic is int and wraps on overflow.
        return (((((((((1 * 31) + (getEmail() != null ? getEmail().hashCode() : 0)) * 31) + (getPassword() != null ? getPassword().hashCode() : 0)) * 31) + (getFirstName() != null ? getFirstName().hashCode() : 0)) * 31) + (getLastName() != null ? getLastName().hashCode() : 0)) * 31) + getActionId();
    }

    @Override
    public String toString() {
        // Prints the action ID, then every argument in field order as it sits in the map.
        return "ActionRegisterNameFragmentToRegisterPhoneNumberFragment(actionId=" + getActionId() + "){email=" + getEmail() + ", password=" + getPassword() + ", firstName=" + getFirstName() + ", lastName=" + getLastName() + "}";
    }
}
