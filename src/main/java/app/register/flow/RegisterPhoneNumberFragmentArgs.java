/*
 * Typed view of the arguments handed to the phone number screen. fromBundle reads four required
 * strings from a Bundle into values, and the getters, equals, hashCode and toString all read that
 * map. Each key must be present and non-null, or IllegalArgumentException is thrown before any
 * later key is read. An object made with the no-argument constructor has an empty map, and every
 * getter on it returns null.
 */
package app.register.flow;

import androidx.navigation.NavArgs;
import android.os.Bundle;

import java.util.HashMap;

public class RegisterPhoneNumberFragmentArgs implements NavArgs {
    /**
     * Holds email, password, firstName and lastName as Strings once fromBundle succeeds. It is
     * public and mutable.
     */
    public final HashMap values = new HashMap();

    public RegisterPhoneNumberFragmentArgs() {
    }

    /**
     * Keys are checked in the order email, password, firstName, lastName, and the first problem
     * decides the message. For example, a Bundle with email and password but no firstName gets the
     * missing-argument message for firstName. If firstName is present but null, it gets the
     * null-value message instead.
     */
    public static RegisterPhoneNumberFragmentArgs fromBundle(Bundle bundle) {
        RegisterPhoneNumberFragmentArgs __result = new RegisterPhoneNumberFragmentArgs();
        // Sets the loader the Bundle uses to unparcel its contents, before the first value is
        // read.
        bundle.setClassLoader(RegisterPhoneNumberFragmentArgs.class.getClassLoader());

        String value;
        if (bundle.containsKey("email")) {
            value = bundle.getString("email");
            if (value == null) {
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }

            __result.values.put("email", value);
        } else {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("password")) {
            value = bundle.getString("password");
            if (value == null) {
                throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
            }

            __result.values.put("password", value);
        } else {
            throw new IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("firstName")) {
            value = bundle.getString("firstName");
            if (value == null) {
                throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
            }

            __result.values.put("firstName", value);
        } else {
            throw new IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("lastName")) {
            value = bundle.getString("lastName");
            if (value == null) {
                throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
            }

            __result.values.put("lastName", value);
        } else {
            throw new IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    public String getEmail() {
        return (String)this.values.get("email");
    }

    public String getPassword() {
        return (String)this.values.get("password");
    }

    public String getFirstName() {
        return (String)this.values.get("firstName");
    }

    public String getLastName() {
        return (String)this.values.get("lastName");
    }

    /**
     * Compares the four keys in order, first by presence and then by value, with null equal to
     * null. The result for lastName, the last key, is returned directly. There is no code entry or
     * action id to compare here.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            RegisterPhoneNumberFragmentArgs that = (RegisterPhoneNumberFragmentArgs)object;
            // get returns null both for a missing key and for a stored null, so presence is
            // checked first to keep those cases unequal.
            if (this.values.containsKey("email") != that.values.containsKey("email")) {
                return false;
            } else if (this.getEmail() != null) {
                if (!this.getEmail().equals(that.getEmail())) {
                    return false;
                }
            } else if (that.getEmail() != null) {
                return false;
            }

            if (this.values.containsKey("password") != that.values.containsKey("password")) {
                return false;
            } else if (this.getPassword() != null) {
                if (!this.getPassword().equals(that.getPassword())) {
                    return false;
                }
            } else if (that.getPassword() != null) {
                return false;
            }

            if (this.values.containsKey("firstName") != that.values.containsKey("firstName")) {
                return false;
            } else if (this.getFirstName() != null) {
                if (!this.getFirstName().equals(that.getFirstName())) {
                    return false;
                }
            } else if (that.getFirstName() != null) {
                return false;
            }

            if (this.values.containsKey("lastName") != that.values.containsKey("lastName")) {
                return false;
            } else if (this.getLastName() != null) {
                return this.getLastName().equals(that.getLastName());
            } else {
                return that.getLastName() == null;
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the same 31-based fold over the four strings, with 0 for null. For four null values it
     * runs 1, 31, 961, 29791, 923521. Key presence is not mixed in, and equal objects still hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getEmail() != null ? this.getEmail().hashCode() : 0);
        result = 31 * result + (this.getPassword() != null ? this.getPassword().hashCode() : 0);
        result = 31 * result + (this.getFirstName() != null ? this.getFirstName().hashCode() : 0);
        result = 31 * result + (this.getLastName() != null ? this.getLastName().hashCode() : 0);
        return result;
    }

    /**
     * Prints all four values, with null for any that are missing.
     */
    @Override
    public String toString() {
        return "RegisterPhoneNumberFragmentArgs{email=" + this.getEmail() + ", password=" + this.getPassword() + ", firstName=" + this.getFirstName() + ", lastName=" + this.getLastName() + "}";
    }
}
