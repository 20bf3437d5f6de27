package app.core.ui.screens.register;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the register name screen: the email and password chosen in the steps before.
 */
public class RegisterNameFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static RegisterNameFragmentArgs fromBundle(Bundle bundle) {
        RegisterNameFragmentArgs args = new RegisterNameFragmentArgs();
        // Set before any value is read, since a parcelled bundle needs a class loader to unpack.
        bundle.setClassLoader(RegisterNameFragmentArgs.class.getClassLoader());
        // Both keys are required: a missing key or a null value throws IllegalArgumentException,
        // so a returned object always holds both.
        for (String key : new String[]{"email", "password"}) {
            if (!bundle.containsKey(key)) {
                throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
            }
            // An empty string is accepted; only null is refused.
            String value = bundle.getString(key);
            if (value == null) {
                throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
            }
            args.arguments.put(key, value);
        }
        return args;
    }

    public String getEmail() {
        return (String) arguments.get("email");
    }

    public String getPassword() {
        return (String) arguments.get("password");
    }

    @Override
    public boolean equals(Object object) {
        // Equal only for the same class carrying the same email and password.
        return this == object || object != null && getClass() == object.getClass()
                && arguments.equals(((RegisterNameFragmentArgs) object).arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode();
    }

    @Override
    public String toString() {
        return "RegisterNameFragmentArgs{email=" + getEmail() + ", password=" + getPassword() + "}";
    }
}
