/*
 * Describes the move from the email step to the password step of registration, carrying the
 * entered email as its one argument. The constructor checks the email and stores it in the values
 * map. getArguments copies it into a Bundle for the navigation library, and equals, hashCode and
 * toString all read it back through getEmail.
 */
package app.register.flow;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

public class ActionRegisterEmailFragmentToRegisterPasswordFragment implements NavDirections {
    public final HashMap values = new HashMap();

    /**
     * A null email throws IllegalArgumentException before anything is stored, so each built
     * instance holds a non-null email.
     */
    public ActionRegisterEmailFragmentToRegisterPasswordFragment(String email, EmailArgsDefaultMarker marker) {
        if (email != null) {
            this.values.put("email", email);
            return;
        }
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
    }

    public String getEmail() {
        return (String) this.values.get("email");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionRegisterEmailFragmentToRegisterPasswordFragment.class == object.getClass()) {
            ActionRegisterEmailFragmentToRegisterPasswordFragment that = (ActionRegisterEmailFragmentToRegisterPasswordFragment) object;
            // Key presence is compared before the value, which keeps an absent key apart from a
            // key mapped to null.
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
            return true;
        }
        return false;
    }

    @Override
    public int getActionId() {
        return R.id.action_registerEmailFragment_to_registerPasswordFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.values.containsKey("email")) {
            __result.putString("email", (String) this.values.get("email"));
        }
        return __result;
    }

    @Override
    public int hashCode() {
        // Seeds with 31, folds in the email hash times 31, then adds the action ID; an empty email
        // (hash 0) gives 961 plus the ID.
        return (((1 * 31) + (getEmail() != null ? getEmail().hashCode() : 0)) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionRegisterEmailFragmentToRegisterPasswordFragment(actionId=" + getActionId() + "){email=" + getEmail() + "}";
    }
}
