/*
 * Event class that adds no fields; its JSON constructor only passes the object to BaseEvent, so
 * nothing is read from the JSON in this class itself.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class OverheightVehicle extends BaseEvent {

    public static final String TYPE = "OverheightVehicle";

    public OverheightVehicle() {
    }

    public OverheightVehicle(JSONObject json) {
        super(json);
    }

}
