package landeto.cits.sdk.core.model.request.parking;

import android.location.Location;
import android.util.Log;

import landeto.cits.sdk.core.utils.DateHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for generating ParkingsNearRequest object.
 */
public class ParkingsNearRequest {

    public static final String TAG = "ParkingsNearRequest";

    /**
     * Method which generates a ParkingsNearRequest object.
     * @param l location object.
     * @param requestId requested id.
     * @param onlyFreeParkings if true, only free parkings are requested.
     * @param onlyFittingParkings if true, only parkings which the vehicle fits in are requested.
     * @return ParkingsNearRequest object (JSON).
     */
    public static JSONObject generateParkingsNearRequest(Location l, String requestId, boolean onlyFreeParkings, boolean onlyFittingParkings) {
        // Only a JSONException is caught; a null Location throws before the object is returned.
        try {
            JSONObject object = new JSONObject();

            object.put("type", "ParkingsNearRequest");
            object.put("requestID", requestId);
            // Both flags are sent as JSON booleans even when false, so the receiver always sees
            // them.
            object.put("onlyFreeParkings", onlyFreeParkings);
            object.put("onlyFittingParkings", onlyFittingParkings);

            // The timestamp comes from DateHelper, called with the argument 10000L; keep the
            // argument unless the receiver's expectation changes too.
            object.put("timestamp", DateHelper.INSTANCE.getTimestampUTC(10000L));
            // Coordinates are sent as two separate numeric fields, unlike RouteRequest, which
            // packs them into arrays.
            object.put("latitude", l.getLatitude());
            object.put("longitude", l.getLongitude());

            return object;
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
        }

        return null;
    }

    /**
     * Method which generates String representation of ParkingsNearRequest object.
     * @param l location object.
     * @param requestId requested id.
     * @param onlyFreeParkings if true, only free parkings are requested.
     * @param onlyFittingParkings if true, only parkings which the vehicle fits in are requested.
     * @return String representation of ParkingsNearRequest (JSON).
     */
    public static String generateParkingsNearRequestStr(Location l, String requestId, boolean onlyFreeParkings, boolean onlyFittingParkings) {
        // Returns null when generateParkingsNearRequest failed.
        JSONObject object = generateParkingsNearRequest(l, requestId, onlyFreeParkings, onlyFittingParkings);
        if (object!=null) return object.toString();
        else return null;
    }
}
