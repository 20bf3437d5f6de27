/*
 * Null-returning helpers around org.json that parse text into a JSONObject or read a string field.
 */
package landeto.cits.sdk.core.extensions;

import org.json.JSONObject;

public final class JSONObject_ExtensionsKt {
    public static final JSONObject toJSONObject(String string) {
        try {
            // Malformed text, or any other exception while parsing, yields null instead of a
            // JSONException, so callers must null-check the result.
            return new JSONObject(string);
        } catch(Exception e) {
            return null;
        }
    }

    public static final String getStringOrNull(JSONObject json, String key) {
        try {
            String value;
            // A missing key and an explicit JSON null both give null; a null json argument throws
            // inside the try and also ends as null.
            if(json.has(key) && !json.isNull(key)) {
                value = json.getString(key);
            } else {
                value = null;
            }

            return value;
        } catch(Exception e) {
            return null;
        }
    }
}
