/*
 * Advice event with no fields of its own; the given JSON goes unchanged to the BaseEvent
 * constructor.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining Advice event.
 */

public class Advice extends BaseEvent {

    public static final String TYPE = "Advice";

    public Advice(JSONObject obj) {
        super(obj);
    }

    public Advice(){}
}
