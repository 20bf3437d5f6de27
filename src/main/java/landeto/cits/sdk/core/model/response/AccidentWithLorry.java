/*
 * Event of type "AccidentWithLorry" that keeps no fields of its own; its JSON constructor leaves
 * all handling of the object to BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining AccidentWithLorry event.
 */

public class AccidentWithLorry extends BaseEvent {

    public static final String TYPE = "AccidentWithLorry";

    public AccidentWithLorry(JSONObject obj) {
        super(obj);
    }

    public AccidentWithLorry(){}
}
