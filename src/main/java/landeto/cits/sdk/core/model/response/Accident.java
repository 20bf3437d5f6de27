/*
 * Models an event tagged "Accident": the JSON constructor passes the object straight to BaseEvent,
 * and the empty one takes no input.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining Accident event.
 */

public class Accident extends BaseEvent {

    public static final String TYPE = "Accident";

    public Accident(JSONObject obj) {
        super(obj);
    }

    public Accident(){}
}
