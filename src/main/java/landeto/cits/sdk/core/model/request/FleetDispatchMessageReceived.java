/*
 * Builds the acknowledgement for a received fleet dispatch message, stamped with the current time
 * from DateHelper. The builder is reached through the static Companion instance.
 */
package landeto.cits.sdk.core.model.request;

import landeto.cits.sdk.core.utils.DateHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class FleetDispatchMessageReceived {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        public final JSONObject getJSONObject(String id, String clientID) {
            try {
                JSONObject jsonObject = new JSONObject();
                // The type is the fixed integer 1. A JSONException is rethrown as an unchecked
                // RuntimeException, so this builder never returns null.
                jsonObject.put("type", 1);
                jsonObject.put("id", id);
                jsonObject.put("clientID", clientID);
                jsonObject.put("receivedAt", DateHelper.INSTANCE.getTimestampUTC());
                return jsonObject;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
