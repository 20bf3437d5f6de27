/*
 * Adds only a TYPE constant to VMSBaseEvent; building from JSON delegates wholly to the superclass
 * and passes on its JSONException.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class VMSLaneClosed extends VMSBaseEvent {

    public static final String TYPE = "VMSLaneClosed";

    public VMSLaneClosed() {
    }

    public VMSLaneClosed(JSONObject json) throws JSONException {
        super(json);
    }

}
