package landeto.cits.sdk.core.model.request.route;

import android.util.Log;

import lib.geometry.polygon.Point;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for generating SetRouteRequest object.
 */
public class SetRouteRequest {

    public static final String TAG = "SetRouteRequest";

    /**
     * Converts a point to [longitude, latitude]. This order is the reverse of RouteRequest's. A
     * null point gives an empty array.
     */
    public static JSONArray convertPointToArray(Point p) {
        if (p == null) return new JSONArray();

        try {
            JSONArray arr = new JSONArray();
            // Longitude comes first; swapping these two lines changes the meaning for the
            // receiver.
            arr.put(p.longitude);
            arr.put(p.latitude);
            return arr;
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
        }

        // Reached only after a logged JSONException; the caller always gets an array, never null.
        return new JSONArray();
    }

    /**
     * Method which generates a SetRouteRequest object.
     * @param requestId requested id.
     * @param waypoints list of coordinates.
     * @return SetRouteRequest object (JSON).
     */
    public static JSONObject generateSetRouteRequest(String requestId, List<Point> waypoints) {
        // A null waypoints list throws a NullPointerException from the loop, which is not caught.
        try {
            JSONObject object = new JSONObject();

            object.put("type", "SetRouteRequest");
            object.put("requestID", requestId);

            JSONArray route = new JSONArray();

            // List order is kept. Null points still add an entry, an empty array, so the entries
            // stay in step with the list.
            for (Point p : waypoints) {
                route.put(convertPointToArray(p));
            }

            object.put("route", route);

            return object;
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
        }

        return null;
    }

    /**
     * Method which generates String representation of SetRouteRequest object.
     * @param requestId requested id.
     * @param waypoints list of coordinates.
     * @return String representation of SetRouteRequest
     * @see #generateSetRouteRequest(String, List)
     */
    public static String generateSetRouteRequestStr(String requestId, List<Point> waypoints) {
        // Returns null when generateSetRouteRequest failed.
        JSONObject object = generateSetRouteRequest(requestId, waypoints);
        if (object!=null) return object.toString();
        else return null;
    }
}
