/*
 * Event of type "LaneClosed" built on LaneInfoBaseEvent; any JSONException from the parent
 * constructor propagates to the caller.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.LaneInfoBaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class defining LaneClosed event.
 */

public class LaneClosed extends LaneInfoBaseEvent {

    public static final String TYPE = "LaneClosed";

    public LaneClosed(JSONObject obj) throws JSONException {
        super(obj);
    }

    public LaneClosed(){}
}
