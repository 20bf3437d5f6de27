/*
 * Builds the EventSyncRequest message, which sends the caller's current position together with a
 * list of short events, each serialised by its own toJson. Any JSON failure is logged and gives
 * null, and the string form passes that null on.
 */
package landeto.cits.sdk.core.model.request;

import android.location.Location;
import android.util.Log;

import landeto.cits.sdk.core.model.response.generalObjects.ShortEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventSyncRequest {
    public static final String TAG = "EventSyncRequest";

    public static JSONObject generateEventSyncRequest(String uuid, Location userLoc ,ArrayList<ShortEvent> shortEventList) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("type", "EventSyncRequest");
            jsonObject.put("id", uuid);
            JSONObject supplementJsonObj = new JSONObject();
            // A null location gives latitude 0 and longitude 0, so the position object is always
            // present.
            supplementJsonObj.put("latitude", userLoc == null ? 0 : userLoc.getLatitude());
            supplementJsonObj.put("longitude", userLoc == null ? 0 : userLoc.getLongitude());

            jsonObject.put("position", supplementJsonObj);

            JSONArray jsonArray = new JSONArray();
            // Events go into the array in list order, one entry for each ShortEvent. An empty list
            // sends an empty "events" array.
            for(ShortEvent event : shortEventList) {
                jsonArray.put(event.toJson());
            }
            jsonObject.put("events", jsonArray);

            return jsonObject;
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
            return null;
        }
    }

    public static String generateEventSyncRequestStr(String uuid, Location userLoc, ArrayList<ShortEvent> shortEventList) {
        JSONObject jsonObject = generateEventSyncRequest(uuid, userLoc, shortEventList);
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return null;
    }

}
