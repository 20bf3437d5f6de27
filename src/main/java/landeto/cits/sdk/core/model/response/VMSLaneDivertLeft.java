/*
 * VMSBaseEvent subclass that parses nothing itself: the JSON constructor calls super(json) and
 * lets any JSONException from it propagate to the caller.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class VMSLaneDivertLeft extends VMSBaseEvent {

    public static final String TYPE = "VMSLaneDivertLeft";

    public VMSLaneDivertLeft() {
    }

    public VMSLaneDivertLeft(JSONObject json) throws JSONException {
        super(json);
    }

}
