/*
 * Builds the JSON message that asks for a route to be deleted, carrying only the type tag and the
 * request ID, and returns it either as an object or as serialized text.
 */
package landeto.cits.sdk.core.model.request.route;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteRouteRequest {

    public static final String TAG = "DeleteRouteRequest";

    public static JSONObject generateDeleteRouteRequest(String requestId) {
        try {
            JSONObject object = new JSONObject();

            object.put("type", "DeleteRouteRequest");
            object.put("requestID", requestId);
            return object;
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
        }

        // Reached only when a put fails; callers get null instead of an exception, and the String
        // variant passes that null on.
        return null;
    }

    public static String generateDeleteRouteRequestStr(String requestId) {
        JSONObject object = generateDeleteRouteRequest(requestId);
        if (object!=null) return object.toString();
        else return null;
    }
}
