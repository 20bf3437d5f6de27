/*
 * Builds the EventConfirmation message that acknowledges an event by id, timestamp and version. It
 * returns either a JSONObject or its string, and null in both forms means the build failed.
 */
package landeto.cits.sdk.core.model.request;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class EventConfirmation {
    public static final String TAG = "EventConfirmation";

    /**
     * The timestamp is the caller's string and is passed through, not generated here. A null
     * eventId or timestamp drops that key, because org.json removes keys whose value is null.
     */
    public static JSONObject generateEventConfirmation(String eventId, String timestamp, int version) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "EventConfirmation");
            jsonObject.put("eventID", eventId);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("version", version);
            return jsonObject;
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
            return null;
        }
    }

    public static String generateEventConfirmationStr(String eventId, String timestamp, int version) {
        JSONObject jsonObject = generateEventConfirmation(eventId, timestamp, version);
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return null;
    }
}
