/*
 * Converts strings to and from Android Base64 text through their UTF-8 bytes.
 */
package landeto.cits.sdk.core.extensions;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class String_ExtensionsKt {

    public static final String toBase64(String string) {
        byte[] data = null;

        try {
            String s = string;

            data = s.getBytes("UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Same encoding as the JSONObject variant in Message_ExtensionsKt, trailing newline
        // included.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static final String fromBase64(String string) {

        // Decoding ignores the line breaks that toBase64 adds, so a round trip returns the
        // original string. Malformed input makes Base64.decode throw IllegalArgumentException,
        // which is not caught here.
        byte[] byteArray = Base64.decode(string, Base64.DEFAULT);
        String ret = null;

        try {
            ret = new String(byteArray, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
