/*
 * Event of type "IncomingEmergencyVehicle" with no fields of its own; the JSON constructor
 * forwards its argument to BaseEvent unchanged.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining IncomingEmergencyVehicle event.
 */

public class IncomingEmergencyVehicle extends BaseEvent {

    public static final String TYPE = "IncomingEmergencyVehicle";

    public IncomingEmergencyVehicle(JSONObject obj) {
        super(obj);
    }

    public IncomingEmergencyVehicle(){}
}
