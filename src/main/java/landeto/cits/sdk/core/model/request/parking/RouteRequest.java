package landeto.cits.sdk.core.model.request.parking;

import android.location.Location;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for generating RouteRequest object.
 */
public class RouteRequest {

    public static final String TAG = "RouteRequest";

    /**
     * Method which generates a RouteRequest object.
     * @param start location object.
     * @param end location object.
     * @param requestId requested id.
     * @param onlyFreeParkings if true, only free parkings are requested.
     * @param onlyFittingParkings if true, only parkings which the vehicle fits in are requested.
     * @param includeParkings if true, parkings are requested as well.
     * @param vehicleType vehicle type string.
     * @return RouteRequest object (JSON).
     */
    public static JSONObject generateRouteRequest(Location start, Location end, String requestId, boolean onlyFreeParkings, boolean onlyFittingParkings, boolean includeParkings, String vehicleType) {
        // A null start or end Location throws a NullPointerException, which is not caught here.
        try {
            JSONObject object = new JSONObject();

            object.put("type", "RouteRequest");
            object.put("requestID", requestId);
            object.put("onlyFreeParkings", onlyFreeParkings);
            object.put("onlyFittingParkings", onlyFittingParkings);
            object.put("includeParkings", includeParkings);

            // Each point is sent as a two-element array in the order [latitude, longitude].
            // SetRouteRequest uses the opposite order.
            JSONArray startArray = new JSONArray();
            startArray.put(start.getLatitude());
            startArray.put(start.getLongitude());

            JSONArray endArray = new JSONArray();
            endArray.put(end.getLatitude());
            endArray.put(end.getLongitude());

            // Both arrays are complete before they are attached, so the output never holds half a
            // coordinate pair.
            object.put("start", startArray);
            object.put("end", endArray);

            // If vehicleType is null, put removes the key, so the field is then left out of the
            // request.
            object.put("vehicleType", vehicleType);

            return object;
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
        }

        return null;
    }

    /**
     * Method which generates String representation of RouteRequest object.
     * @param start location object.
     * @param end location object.
     * @param requestId requested id.
     * @param onlyFreeParkings if true, only free parkings are requested.
     * @param onlyFittingParkings if true, only parkings which the vehicle fits in are requested.
     * @param includeParkings if true, parkings are requested as well.
     * @param vehicleType vehicle type string.
     * @return String representation of RouteRequest.
     * @see #generateRouteRequest(Location, Location, String, boolean, boolean, boolean, String)
     */
    public static String generateRouteRequestStr(Location start, Location end, String requestId, boolean onlyFreeParkings, boolean onlyFittingParkings, boolean includeParkings, String vehicleType) {
        // Returns null when generateRouteRequest failed.
        JSONObject object = generateRouteRequest(start, end, requestId, onlyFreeParkings, onlyFittingParkings, includeParkings, vehicleType);
        if (object!=null) return object.toString();
        else return null;
    }
}
