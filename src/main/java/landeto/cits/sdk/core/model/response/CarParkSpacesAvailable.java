/*
 * Reports free spaces in a car park: besides what BaseEvent handles, it keeps an optional
 * ParkingInfo built from the "parkingInfo" key.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;
import landeto.cits.sdk.core.model.response.generalObjects.ParkingInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class defining CarParkSpacesAvailable event.
 */

public class CarParkSpacesAvailable extends BaseEvent{

    public static final String TYPE = "CarParkSpacesAvailable";

    public ParkingInfo parkingInfo;

    public CarParkSpacesAvailable(JSONObject obj) throws JSONException {
        super(obj);

        // An absent key leaves parkingInfo null for callers to check; a present non-object value
        // makes getJSONObject throw a JSONException out of the constructor.
        if (obj.has("parkingInfo")) {
            JSONObject info = obj.getJSONObject("parkingInfo");
            parkingInfo = new ParkingInfo(info);
        }
    }

    public CarParkSpacesAvailable(){}
}
