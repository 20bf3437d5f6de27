/*
 * Marks an event of type "BrokenDownLorry"; apart from the TYPE tag it relies wholly on BaseEvent
 * for handling the JSON.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining BrokenDownLorry event.
 */

public class BrokenDownLorry extends BaseEvent {

    public static final String TYPE = "BrokenDownLorry";

    public BrokenDownLorry(JSONObject obj) {
        super(obj);
    }

    public BrokenDownLorry(){}
}
