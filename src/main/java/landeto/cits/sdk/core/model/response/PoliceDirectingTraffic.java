/*
 * Adds no fields to BaseEvent; TYPE holds the class's own name as a string, and the JSON
 * constructor forwards its argument to the superclass untouched.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class PoliceDirectingTraffic extends BaseEvent {

    public static final String TYPE = "PoliceDirectingTraffic";

    public PoliceDirectingTraffic() {
    }

    public PoliceDirectingTraffic(JSONObject json) {
        super(json);
    }

}
