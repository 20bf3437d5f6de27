/*
 * Adds sign data to a lane-info event; unlike the other sections, "metadata.VMS" is required and
 * its absence throws JSONException.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VMSBaseEvent extends LaneInfoBaseEvent{

    public VMS vms;

    public VMSBaseEvent(){}

    public VMSBaseEvent(JSONObject jsonObject) throws JSONException{
        super (jsonObject);
        this.vms = new VMS(jsonObject.getJSONObject("metadata").getJSONObject("VMS"));
    }
}
