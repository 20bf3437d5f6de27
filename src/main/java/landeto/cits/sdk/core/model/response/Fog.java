/*
 * Fog event with no fields of its own; the given JSON goes directly to BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining Fog event.
 */

public class Fog extends BaseEvent {

    public static final String TYPE = "Fog";

    public Fog(JSONObject obj) {
        super(obj);
    }

    public Fog(){}
}
