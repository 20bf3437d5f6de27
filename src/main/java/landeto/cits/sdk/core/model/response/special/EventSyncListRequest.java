/*
 * Represents an event sync list request. Parsing keeps only the "type" field, and a missing "type"
 * throws JSONException.
 */
package landeto.cits.sdk.core.model.response.special;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSyncListRequest extends BaseEvent {

    public static final String TYPE = "EventSyncListRequest";

    public EventSyncListRequest() {
    }

    public EventSyncListRequest(JSONObject obj) throws JSONException {
        this.type = obj.getString("type");
    }
}
