/*
 * Event type with no fields of its own; its JSON constructor passes the object unchanged to
 * BaseEvent's constructor.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class AlraRex extends BaseEvent {

    public static final String TYPE = "AlraRex";

    public AlraRex() {
    }

    public AlraRex(JSONObject json) {
        super(json);
    }

}
