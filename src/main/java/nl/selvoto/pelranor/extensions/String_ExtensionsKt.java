package nl.selvoto.pelranor.extensions;

import android.text.TextUtils;

public final class String_ExtensionsKt
{
    /**
     * Return true if all characters are digits and there is at least one character. Throws a
     * NullPointerException if the given string is null.
     *
     * @return true if all characters are digits and there is at least one character
     */
    public static final boolean isDigitsOnly(String value)
    {
        // The empty check is needed because TextUtils.isDigitsOnly returns true for an empty
        // string.
        return !value.isEmpty() && TextUtils.isDigitsOnly(value);
    }
}
