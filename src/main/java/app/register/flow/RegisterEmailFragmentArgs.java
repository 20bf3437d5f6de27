/*
 * Holds the email step's one navigation argument, a hide-Facebook-button flag, in a values map
 * that equals, hashCode and toString all read through getHideFacebookButton.
 */
package app.register.flow;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RegisterEmailFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    /**
     * Expects a Boolean under the key; the cast and unboxing depend on it.
     */
    public boolean getHideFacebookButton() {
        return ((Boolean) this.values.get("hideFacebookButton")).booleanValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && RegisterEmailFragmentArgs.class == object.getClass()) {
            RegisterEmailFragmentArgs that = (RegisterEmailFragmentArgs) object;
            // Both key presence and the flag value must match.
            return this.values.containsKey("hideFacebookButton") == that.values.containsKey("hideFacebookButton") && getHideFacebookButton() == that.getHideFacebookButton();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Gives 31 for false and 32 for true.
        return (31 * 1) + (getHideFacebookButton() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "RegisterEmailFragmentArgs{hideFacebookButton=" + getHideFacebookButton() + "}";
    }
}
