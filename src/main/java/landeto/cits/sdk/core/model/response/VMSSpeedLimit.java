/*
 * Event that adds an integer speed limit to VMSBaseEvent, read from what.speedInfo.limitKph once
 * the superclass constructor has run.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class VMSSpeedLimit extends VMSBaseEvent {

    public static final String TYPE = "VMSSpeedLimit";

    /**
     * Speed limit
     */
    public int limitKph;

    public VMSSpeedLimit() {
    }

    public VMSSpeedLimit(JSONObject json) throws JSONException {
        super(json);
        // A missing what, speedInfo or limitKph throws JSONException.
        limitKph = json.getJSONObject("what").getJSONObject("speedInfo").getInt("limitKph");
    }

}
