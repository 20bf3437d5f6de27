/*
 * Event of type "CarParkClosed" that, after BaseEvent takes the JSON, also turns an optional
 * nested "parkingInfo" object into a ParkingInfo.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;
import landeto.cits.sdk.core.model.response.generalObjects.ParkingInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class defining CarParkClosed event.
 */

public class CarParkClosed extends BaseEvent {

    public static final String TYPE = "CarParkClosed";

    public ParkingInfo parkingInfo;

    public CarParkClosed(JSONObject obj) throws JSONException {
        super(obj);

        // Without the key, parkingInfo stays null; if the key holds a non-object value,
        // getJSONObject throws and the constructor fails.
        if (obj.has("parkingInfo")) {
            JSONObject info = obj.getJSONObject("parkingInfo");
            parkingInfo = new ParkingInfo(info);
        }
    }

    public CarParkClosed(){}
}
