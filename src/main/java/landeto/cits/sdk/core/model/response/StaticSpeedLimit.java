/*
 * Event that adds one integer speed limit to BaseEvent, read after the superclass constructor from
 * what.speedInfo.limitKph.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class StaticSpeedLimit extends BaseEvent {

    public static final String TYPE = "StaticSpeedLimit";

    /**
     * Speed limit
     */
    public int limitKph;

    public StaticSpeedLimit() {
    }

    public StaticSpeedLimit(JSONObject json) throws JSONException {
        super(json);
        // getJSONObject and getInt throw JSONException when what, speedInfo or limitKph is
        // missing.
        limitKph = json.getJSONObject("what").getJSONObject("speedInfo").getInt("limitKph");
    }

}
