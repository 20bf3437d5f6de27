package landeto.cits.sdk.core.model.response.parking;

import landeto.cits.sdk.core.model.response.parking.submodel.Parking;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parent class for all the types of response that the server can return
 */
public abstract class BaseParkingEvent {

    public String type;
    public String requestID;

    public BaseParkingEvent() {}

    /**
     * Retrieve an array of the parkings described in the given JSONArray
     * @param array The json array with the descriptions of the parkings
     * @return The ArrayList with the Parking objects
     * @throws JSONException
     */
    public ArrayList<Parking> getParkings(JSONArray array) throws JSONException {
        // A null array yields null rather than an empty list, so callers must tell "field absent"
        // from "no parkings". Every element must be a JSON object, or the cast throws
        // ClassCastException.
        if (array == null) return null;
        ArrayList<Parking> returnList = new ArrayList<>();
        int len = array.length();
        for (int i = 0; i < len; i++) {
            JSONObject obj = (JSONObject) array.get(i);
            returnList.add(new Parking(obj));
        }
        return returnList;
    }

    /**
     * Parse a JSONObject into the corresponding Java object
     * @param obj The JSONObject with the data
     * @throws JSONException
     */
    public BaseParkingEvent(JSONObject obj) throws JSONException {
        // Both keys are required; getString throws JSONException when either is missing, which
        // aborts every subclass constructor.
        type = obj.getString("type");
        requestID = obj.getString("requestID");
    }
}
