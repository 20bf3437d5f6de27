/*
 * Navigation directions for the global action to the login email screen. They carry one optional
 * boolean argument, hideFacebookButton, kept in a map. getArguments, equals, hashCode and toString
 * all treat an absent key separately from a stored value.
 */
package app.core;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

public class LoginEmailFragmentArgs implements NavDirections {
    /**
     * Keyed by argument name; only "hideFacebookButton" is read. The key stays absent until
     * something stores a value.
     */
    public final HashMap values = new HashMap();


    public LoginEmailFragmentArgs() {
    }

    /**
     * The base argument is not read, so this builds the same empty directions as the no-argument
     * constructor.
     */
    public LoginEmailFragmentArgs(NavArgsBase base) {
    }

    public int getActionId() {
        return R.id.action_global_loginEmailFragment;
    }

    public boolean getHideFacebookButton() {
        // Precondition: the flag must be set, because unboxing the null that get returns for a
        // missing key throws NullPointerException.
        return ((Boolean)this.values.get("hideFacebookButton")).booleanValue();
    }

    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else {
            boolean result = false;
            // Requires the exact same class, so a subclass instance never compares equal.
            if(object != null && LoginEmailFragmentArgs.class == object.getClass()) {
                LoginEmailFragmentArgs other = (LoginEmailFragmentArgs)object;
                if(this.values.containsKey("hideFacebookButton") != other.values.containsKey("hideFacebookButton")) {
                    result = false;
                } else {
                    // Both unset counts as equal; when both are set, the boolean values must
                    // match.
                    result = !this.values.containsKey("hideFacebookButton") || this.getHideFacebookButton() == other.getHideFacebookButton();
                }
            }

            return result;
        }
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // With the flag unset the bundle is empty, so the destination sees no argument rather than
        // false.
        if(this.values.containsKey("hideFacebookButton")) {
            bundle.putBoolean("hideFacebookButton", ((Boolean)this.values.get("hideFacebookButton")).booleanValue());
        }

        return bundle;
    }

    public int hashCode() {
        // Hash comes from the flag and a fixed constant; an unset flag counts as false.
        return ((this.values.containsKey("hideFacebookButton") && this.getHideFacebookButton()?1:0) + 31) * 31 + R.id.action_global_loginEmailFragment;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        StringBuilder prefixBuilder = new StringBuilder();
        prefixBuilder.append("ActionGlobalLoginEmailFragment(actionId=").append(R.id.action_global_loginEmailFragment).append("){");
        builder.append(prefixBuilder.toString());
        // An unset flag prints as "null".
        builder.append("hideFacebookButton=").append(this.values.get("hideFacebookButton")).append("}");
        return builder.toString();
    }
}
