/*
 * Event type with no extra fields; its JSON constructor forwards the object to BaseEvent, and the
 * empty constructor sets nothing in this class.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class StationaryEmergencyVehicle extends BaseEvent {

    public static final String TYPE = "StationaryEmergencyVehicle";

    public StationaryEmergencyVehicle() {
    }

    public StationaryEmergencyVehicle(JSONObject json) {
        super(json);
    }

}
