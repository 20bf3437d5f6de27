/*
 * Builds the hello message for the OBU proxy, carrying the session and user ids and the current
 * time from DateHelper. The builder is reached through the static Companion instance.
 */
package landeto.cits.sdk.core.model.request;

import landeto.cits.sdk.core.utils.DateHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class OBUProxyHello {
    public static final Companion Companion = new Companion();

    public final static class Companion {
        public Companion() {
        }

        public final JSONObject getJSONObject(String sessionID, String userID) {
            try {
                JSONObject jsonObject = new JSONObject();
                // The type is the fixed integer 0. A JSONException is wrapped in a
                // RuntimeException, so callers never receive null from this builder.
                jsonObject.put("type", 0);
                jsonObject.put("sessionID", sessionID);
                jsonObject.put("userID", userID);
                jsonObject.put("timestamp",DateHelper.INSTANCE.getTimestampUTC() );
                return jsonObject;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
