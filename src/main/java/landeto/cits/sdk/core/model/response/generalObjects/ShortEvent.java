/*
 * Reduces an event to its ID and version, built from those two values or copied from a BaseEvent,
 * and writes them out as a two-key JSON object.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortEvent {

    public String eventID;
    public int version;

    public ShortEvent(String eventID, int version){
        this.eventID = eventID;
        this.version = version;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // With a null eventID, put removes the key, so the output then holds only "version".
        jsonObject.put("eventID", this.eventID);
        jsonObject.put("version", this.version);
        return jsonObject;
    }

    public ShortEvent(BaseEvent baseEvent){
        this.eventID  = baseEvent.eventID;
        this.version = baseEvent.version;
    }
}
