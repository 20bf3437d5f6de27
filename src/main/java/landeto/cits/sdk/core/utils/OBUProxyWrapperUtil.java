/*
 * Wraps outgoing text into the JSON envelope used on the OBU proxy link, and unwraps incoming
 * envelopes back into text or a JSONObject. An envelope is a JSON object with a "type" taken from
 * the message type and a "p" field holding the payload after toBase64. HELLO messages skip the
 * envelope. unwrapAsJSONObject builds on unwrapAsString, so both need the "p" field to be present.
 */
package landeto.cits.sdk.core.utils;

import landeto.cits.sdk.core.extensions.String_ExtensionsKt;
import landeto.cits.sdk.core.model.enums.OBUProxyMessageType;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class OBUProxyWrapperUtil {
    /**
     * The constructor is private, so this is the only instance, and callers reach every method
     * through it.
     */
    public static final OBUProxyWrapperUtil INSTANCE = new OBUProxyWrapperUtil();

    private OBUProxyWrapperUtil() {
    }

    @NotNull
    public final String wrapMessage(@NotNull String message, @NotNull OBUProxyMessageType obuProxyMessageType) {
        try {
            if (message== null) {
                Intrinsics.checkNotNullParameter(null, "message");
            }

            if (obuProxyMessageType== null) {
                Intrinsics.checkNotNullParameter(null, "obuProxyMessageType");
            }

            // HELLO text goes out unchanged, with no envelope and no Base64 step.
            if (obuProxyMessageType == OBUProxyMessageType.HELLO) {
                return message;
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", obuProxyMessageType.getType());
                // The payload is stored as Base64 text, so any characters in message survive
                // inside the JSON string; unwrapAsString reverses this with fromBase64.
                jsonObject.put("p", String_ExtensionsKt.toBase64(message));

                return jsonObject.toString();
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }

    }

    @NotNull
    public final String unwrapAsString(@NotNull String message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(null, "message");
        }
        JsonElement jsonMessage = new JsonParser().parse(message);
        // Throws if the text is not a JSON object or has no "p" field, because Gson's get returns
        // null for a missing key and getAsString is then called on that null.
        String msg = jsonMessage.getAsJsonObject().get("p").getAsString();

        return String_ExtensionsKt.fromBase64(msg);
    }

    @NotNull
    public final JSONObject unwrapAsJSONObject(@NotNull String message) {
        try {
            if (message == null) {
                Intrinsics.checkNotNullParameter(null, "message");
            }
            // The decoded payload must itself be JSON object text; otherwise the JSONObject
            // constructor throws JSONException, which passes through rethrow unchanged.
            return new JSONObject(unwrapAsString(message));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception leaves as it was; the
        // RuntimeException return type only lets callers write throw rethrow(e) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
