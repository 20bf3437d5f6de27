package landeto.cits.sdk.core.model.request.parking;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for generating ParkingRequest object.
 */
public class ParkingRequest {

    public static final String TAG = "ParkingRequest";

    /**
     * Method which generates a ParkingRequest object.
     * @param requestId requested id.
     * @param parkingId parking identifier.
     * @return ParkingRequest object (JSON).
     */
    public static JSONObject generateParkingRequest(String requestId, String parkingId) {
        // Any JSONException is logged under TAG and turns into a null result, so callers must
        // handle null.
        try {
            JSONObject object = new JSONObject();
            // The "type" value tells the receiver which request this is and must match the class
            // name exactly.
            object.put("type", "ParkingRequest");
            object.put("requestID", requestId);
            object.put("parkingID", parkingId);

            return object;
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
        }

        return null;
    }

    /**
     * Method which generates String representation of ParkingRequest object.
     * @see #generateParkingRequest(String, String)
     * @return String representation of ParkingRequest.
     */
    public static String generateParkingRequestStr(String requestId, String parkingId) {
        // Returns null, not the text "null", when building the object failed.
        JSONObject object = generateParkingRequest(requestId, parkingId);
        if (object!=null) return object.toString();
        else return null;
    }
}
