package landeto.cits.sdk.core.model.response.parking;

import landeto.cits.sdk.core.model.response.parking.submodel.Parking;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to wrap a ParkingResponse when the type matches
 */
public class ParkingEvent extends BaseParkingEvent {

    public static final String TYPE = "ParkingResponse";

    public Parking parking;

    /**
     * Parse a JSONObject into the corresponding Java object
     * @param obj The JSONObject with the data
     * @throws JSONException
     */
    public ParkingEvent(JSONObject obj) throws JSONException {
        // The base fields are parsed first, so a response without type or requestID fails before
        // the parking is read.
        super(obj);
        // When "parking" is absent the field stays null.
        if (obj.has("parking"))
            parking = new Parking(obj.getJSONObject("parking"));
    }
}
