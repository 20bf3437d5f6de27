/*
 * Builds a deletion event from JSON, taking the type and the ID of the event to delete.
 */
package landeto.cits.sdk.core.model.response.special;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDeletion extends BaseEvent {

    public static final String TYPE = "EventDeletion";

    public EventDeletion() {
    }

    public EventDeletion(JSONObject obj) throws JSONException {
        this.type = obj.getString("type");
        // The ID sits inside the nested "info" object. A missing "info" or "eventID" throws
        // JSONException.
        this.eventID = obj.getJSONObject( "info").getString("eventID");
    }
}
