/*
 * Event tagged "Manifestation" with no fields of its own; the JSON object is handed straight to
 * BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining Manifestation event.
 */

public class Manifestation extends BaseEvent {

    public static final String TYPE = "Manifestation";

    public Manifestation(JSONObject obj) {
        super(obj);
    }

    public Manifestation(){}
}
