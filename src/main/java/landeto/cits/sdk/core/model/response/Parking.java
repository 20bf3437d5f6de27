/*
 * Field-less BaseEvent subclass; the JSON constructor forwards the object to BaseEvent and reads
 * nothing itself.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class Parking extends BaseEvent {

    public static final String TYPE = "Parking";

    public Parking() {
    }

    public Parking(JSONObject json) {
        super(json);
    }

}
