/*
 * Builds a Viz-Event-Subscription message for an alias, covering either all events or a list of
 * event types, together with a caller-supplied GeoJSON object. Both the single-type and array
 * string entry points end in generateTestRequest. Null means the build failed.
 */
package landeto.cits.sdk.core.model.request;

import android.util.Log;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestRequest {
    public static final String TAG = "TestRequest";


    public static JSONObject generateTestRequest(String alias, String[] eventType, JSONObject geoJsonObj) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("type", "Viz-Event-Subscription");
            jsonObject.put("id", alias);
            // A null or empty array sets "all" to true and sends no "eventTypes" key. Any other
            // array sets "all" to false and lists the types in their given order.
            if (eventType == null || eventType.length == 0) {
                jsonObject.put("all", true);
            } else {
                jsonObject.put("all", false);
                JSONArray arrEventTypes = new JSONArray(Arrays.asList(eventType));
                jsonObject.put("eventTypes", arrEventTypes);
            }
            jsonObject.put("geojson", geoJsonObj);
            return jsonObject;
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
            return null;
        }
    }

    public static String generateTestRequestStr(String alias, String eventType, JSONObject geoJsonObj) {
        // A null type is passed on as a null array, which the builder turns into an all-events
        // subscription. Any other value becomes a one-element array.
        if (eventType == null) {
            return TestRequest.generateTestRequestStrs(alias, null, geoJsonObj);
        }
        String[] eventTypes = {eventType};
        return generateTestRequestStrs(alias, eventTypes, geoJsonObj);
    }

    public static String generateTestRequestStrs(String alias, String[] eventTypes, JSONObject geoJsonObj) {
        JSONObject jsonObject = generateTestRequest(alias, eventTypes, geoJsonObj);
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return null;
    }


}
