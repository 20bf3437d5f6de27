/*
 * Event of type "ExpressLaneOpen" extending LaneInfoBaseEvent; it adds only the TYPE tag and
 * propagates any JSONException from the parent constructor.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.LaneInfoBaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class defining ExpressLaneOpen event.
 */

public class ExpressLaneOpen extends LaneInfoBaseEvent {

    public static final String TYPE = "ExpressLaneOpen";

    public ExpressLaneOpen(JSONObject obj) throws JSONException {
        super(obj);
    }

    public ExpressLaneOpen(){}
}
