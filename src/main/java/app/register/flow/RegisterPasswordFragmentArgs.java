/*
 * Holds the password step's navigation argument, the email, read from the Bundle the previous step
 * produced. fromBundle fills the values map and the other methods read it through getEmail.
 */
package app.register.flow;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RegisterPasswordFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    /** Reads the email the previous step passed; it may be missing or null. */
    public static RegisterPasswordFragmentArgs fromBundle(Bundle bundle) {
        RegisterPasswordFragmentArgs args = new RegisterPasswordFragmentArgs();
        // Setting the class loader first makes the later reads use this class's loader.
        bundle.setClassLoader(RegisterPasswordFragmentArgs.class.getClassLoader());
        // An absent key leaves the map empty, while a key holding null stores a null entry, and
        // equals tells the two apart.
        if (bundle.containsKey("email")) {
            args.values.put("email", bundle.getString("email"));
        }
        return args;
    }

    public String getEmail() {
        return (String) this.values.get("email");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && RegisterPasswordFragmentArgs.class == object.getClass()) {
            RegisterPasswordFragmentArgs that = (RegisterPasswordFragmentArgs) object;
            if (this.values.containsKey("email") != that.values.containsKey("email")) {
                return false;
            }
            if (getEmail() != null) {
                // With a non-null email the result rests on String equality alone.
                return getEmail().equals(that.getEmail());
            }
            if (that.getEmail() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null email hashes to 31; otherwise the result is 31 plus the email's hash.
        return (31 * 1) + (getEmail() != null ? getEmail().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RegisterPasswordFragmentArgs{email=" + getEmail() + "}";
    }
}
