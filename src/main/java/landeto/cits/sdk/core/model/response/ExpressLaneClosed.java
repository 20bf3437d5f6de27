/*
 * Event of type "ExpressLaneClosed" built on LaneInfoBaseEvent, so all JSON handling, and any
 * JSONException it raises, comes from that parent constructor.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.LaneInfoBaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class defining ExpressLaneClosed event.
 */

public class ExpressLaneClosed extends LaneInfoBaseEvent {

    public static final String TYPE = "ExpressLaneClosed";

    public ExpressLaneClosed(JSONObject obj) throws JSONException {
        super(obj);
    }

    public ExpressLaneClosed(){}
}
