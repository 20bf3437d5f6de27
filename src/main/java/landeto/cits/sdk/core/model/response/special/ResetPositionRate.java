/*
 * Represents a reset of the position rate. Only the "type" field is read from the JSON, and a
 * missing "type" throws JSONException.
 */
package landeto.cits.sdk.core.model.response.special;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPositionRate extends BaseEvent {

    public static final String TYPE = "ResetPositionRate";

    public ResetPositionRate() {
    }

    public ResetPositionRate(JSONObject obj) throws JSONException {
        this.type = obj.getString("type");
    }
}
