/*
 * Event of type "DangerousDrivingConditions" with no fields of its own; its JSON constructor hands
 * the object unchanged to BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining DangerousDrivingConditions event.
 */

public class DangerousDrivingConditions extends BaseEvent {

    public static final String TYPE = "DangerousDrivingConditions";

    public DangerousDrivingConditions(JSONObject obj) {
        super(obj);
    }

    public DangerousDrivingConditions(){}
}
