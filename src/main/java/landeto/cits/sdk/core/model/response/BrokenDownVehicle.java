/*
 * Event of type "BrokenDownVehicle" holding nothing beyond BaseEvent; the JSON constructor
 * forwards its argument and does no parsing itself.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining BrokenDownVehicle event.
 */

public class BrokenDownVehicle extends BaseEvent {

    public static final String TYPE = "BrokenDownVehicle";

    public BrokenDownVehicle(JSONObject obj) {
        super(obj);
    }

    public BrokenDownVehicle(){}
}
