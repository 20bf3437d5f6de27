package landeto.cits.sdk.core.model.response.parking;

import landeto.cits.sdk.core.model.response.parking.submodel.Parking;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to wrap a ParkingsNearResponse when the type matches
 */
public class ParkingsNearEvent extends BaseParkingEvent {

    public static final String TYPE = "ParkingsNearResponse";

    public ArrayList<Parking> parkings;

    /**
     * Parse a JSONObject into the corresponding Java object
     * @param obj The JSONObject with the data
     * @throws JSONException
     */
    public ParkingsNearEvent(JSONObject obj) throws JSONException {
        super(obj);
        // optJSONArray returns null for a missing or non-array value, so parkings is then null,
        // not empty.
        parkings = getParkings(obj.optJSONArray("parkings"));
    }
}
