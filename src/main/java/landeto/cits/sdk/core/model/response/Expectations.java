/*
 * Event of type "Expectations" with no fields of its own; the JSON constructor only forwards the
 * object to BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining Expectations event.
 */

public class Expectations extends BaseEvent {

    public static final String TYPE = "Expectations";

    public Expectations(JSONObject obj) {
        super(obj);
    }

    public Expectations(){}
}
