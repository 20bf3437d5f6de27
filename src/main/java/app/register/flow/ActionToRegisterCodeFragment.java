/*
 * Navigation action from the phone number screen to the code screen, carrying the registration
 * details as arguments. The constructor null-checks seven strings and stores them in values under
 * fixed keys. getArguments copies every present key into a Bundle, and equals, hashCode and
 * toString read the same map. The optional int code entry is handled by each of these readers, but
 * the constructor never puts it, so it is absent unless added to the public map later.
 */
package app.register.flow;

import androidx.navigation.NavDirections;
import android.os.Bundle;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

public class ActionToRegisterCodeFragment implements NavDirections {
    /**
     * Argument store keyed by name: String entries for the seven details, plus an optional Integer
     * under code. It is public and mutable, so entries can change after construction.
     */
    public final HashMap values;

    @Override
    public int getActionId() {
        // The same id appears in toString and is mixed into hashCode.
        return R.id.action_registerPhoneNumberFragment_to_registerCodeFragment;
    }

    /**
     * Unboxes the code entry. With no code key, get returns null and unboxing throws
     * NullPointerException, which is why equals and hashCode check containsKey before calling
     * this.
     */
    public int getCode() {
        return (Integer)this.values.get("code");
    }

    /**
     * Arguments are checked in parameter order, and each is stored only after its own check
     * passes. The first null throws IllegalArgumentException naming that argument; for example, a
     * null lastName throws after email, password and firstName were stored. marker is not read.
     */
    public ActionToRegisterCodeFragment(String email, String password, String firstName, String lastName, String countryPrefix, String phoneNumber, String countryLanguage, ArgsConstructorMarker marker) {
        this.values = new HashMap();
        if (email == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        } else {
            this.values.put("email", email);
            if (password == null) {
                throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
            } else {
                this.values.put("password", password);
                if (firstName == null) {
                    throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
                } else {
                    this.values.put("firstName", firstName);
                    if (lastName == null) {
                        throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
                    } else {
                        this.values.put("lastName", lastName);
                        if (countryPrefix == null) {
                            throw new IllegalArgumentException("Argument \"countryPrefix\" is marked as non-null but was passed a null value.");
                        } else {
                            this.values.put("countryPrefix", countryPrefix);
                            if (phoneNumber == null) {
                                throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
                            } else {
                                this.values.put("phoneNumber", phoneNumber);
                                if (countryLanguage == null) {
                                    throw new IllegalArgumentException("Argument \"countryLanguage\" is marked as non-null but was passed a null value.");
                                } else {
                                    this.values.put("countryLanguage", countryLanguage);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public String getCountryLanguage() {
        return (String)this.values.get("countryLanguage");
    }

    public String getCountryPrefix() {
        return (String)this.values.get("countryPrefix");
    }

    public String getEmail() {
        return (String)this.values.get("email");
    }

    /**
     * Two actions are equal when, key by key, both have or both lack the key and the values match
     * by equals, with null matching null. code is compared as an int only when both sides have it.
     * For example, two actions differing only in phoneNumber fail at the phoneNumber check and
     * return false.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ActionToRegisterCodeFragment that = (ActionToRegisterCodeFragment)object;
            // Presence is compared before value because get returns null both for a missing key
            // and for a stored null; this check keeps those two cases apart.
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
                if (!this.getLastName().equals(that.getLastName())) {
                    return false;
                }
            } else if (that.getLastName() != null) {
                return false;
            }

            if (this.values.containsKey("countryPrefix") != that.values.containsKey("countryPrefix")) {
                return false;
            } else if (this.getCountryPrefix() != null) {
                if (!this.getCountryPrefix().equals(that.getCountryPrefix())) {
                    return false;
                }
            } else if (that.getCountryPrefix() != null) {
                return false;
            }

            if (this.values.containsKey("phoneNumber") != that.values.containsKey("phoneNumber")) {
                return false;
            } else if (this.getPhoneNumber() != null) {
                if (!this.getPhoneNumber().equals(that.getPhoneNumber())) {
                    return false;
                }
            } else if (that.getPhoneNumber() != null) {
                return false;
            }

            if (this.values.containsKey("countryLanguage") != that.values.containsKey("countryLanguage")) {
                return false;
            } else if (this.getCountryLanguage() != null) {
                if (!this.getCountryLanguage().equals(that.getCountryLanguage())) {
                    return false;
                }
            } else if (that.getCountryLanguage() != null) {
                return false;
            }

            // code is compared only when both sides have it, since getCode would throw on a
            // missing entry.
            if (this.values.containsKey("code") != that.values.containsKey("code")) {
                return false;
            } else {
                return !this.values.containsKey("code") || this.getCode() == that.getCode();
            }
        } else {
            return false;
        }
    }

    public String getFirstName() {
        return (String)this.values.get("firstName");
    }

    public String getLastName() {
        return (String)this.values.get("lastName");
    }

    /**
     * Builds a new Bundle on each call with one entry per key present in values: strings through
     * putString, code through putInt. Absent keys are left out instead of written as null, so with
     * the constructor alone the bundle holds the seven strings and no code.
     */
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.values.containsKey("email")) {
            String email = (String)this.values.get("email");
            __result.putString("email", email);
        }

        if (this.values.containsKey("password")) {
            String password = (String)this.values.get("password");
            __result.putString("password", password);
        }

        if (this.values.containsKey("firstName")) {
            String firstName = (String)this.values.get("firstName");
            __result.putString("firstName", firstName);
        }

        if (this.values.containsKey("lastName")) {
            String lastName = (String)this.values.get("lastName");
            __result.putString("lastName", lastName);
        }

        if (this.values.containsKey("countryPrefix")) {
            String countryPrefix = (String)this.values.get("countryPrefix");
            __result.putString("countryPrefix", countryPrefix);
        }

        if (this.values.containsKey("phoneNumber")) {
            String phoneNumber = (String)this.values.get("phoneNumber");
            __result.putString("phoneNumber", phoneNumber);
        }

        if (this.values.containsKey("countryLanguage")) {
            String countryLanguage = (String)this.values.get("countryLanguage");
            __result.putString("countryLanguage", countryLanguage);
        }

        if (this.values.containsKey("code")) {
            int code = (Integer)this.values.get("code");
            __result.putInt("code", code);
        }

        return __result;
    }

    public String getPassword() {
        return (String)this.values.get("password");
    }

    /**
     * Folds each string's hash (0 for null), then code or 0, then the action id, into a running
     * value multiplied by 31 at each step. Equal actions therefore hash alike. Overflow wraps
     * silently. If every entry were null and code absent, the result would be 31^9 plus the action
     * id, wrapped to int.
     */
    @Override
    public int hashCode() {
        int result = 1;
        int prime = 31;
        result = prime * result + (this.getEmail() != null ? this.getEmail().hashCode() : 0);
        result = prime * result + (this.getPassword() != null ? this.getPassword().hashCode() : 0);
        result = prime * result + (this.getFirstName() != null ? this.getFirstName().hashCode() : 0);
        result = prime * result + (this.getLastName() != null ? this.getLastName().hashCode() : 0);
        result = prime * result + (this.getCountryPrefix() != null ? this.getCountryPrefix().hashCode() : 0);
        result = prime * result + (this.getPhoneNumber() != null ? this.getPhoneNumber().hashCode() : 0);
        result = prime * result + (this.getCountryLanguage() != null ? this.getCountryLanguage().hashCode() : 0);
        result = prime * result + (this.values.containsKey("code") ? this.getCode() : 0);
        result = prime * result + this.getActionId();
        return result;
    }

    public String getPhoneNumber() {
        return (String)this.values.get("phoneNumber");
    }

    /**
     * code is read with values.get instead of getCode, so a missing code prints as null instead of
     * throwing.
     */
    @Override
    public String toString() {
        int actionId = R.id.action_registerPhoneNumberFragment_to_registerCodeFragment;
        return "ActionRegisterPhoneNumberFragmentToRegisterCodeFragment(actionId=" + actionId + "){email=" + this.getEmail() + ", password=" + this.getPassword() + ", firstName=" + this.getFirstName() + ", lastName=" + this.getLastName() + ", countryPrefix=" + this.getCountryPrefix() + ", phoneNumber=" + this.getPhoneNumber() + ", countryLanguage=" + this.getCountryLanguage() + ", code=" + this.values.get("code") + "}";
    }
}
