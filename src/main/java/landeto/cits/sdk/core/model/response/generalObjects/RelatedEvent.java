/*
 * Links to another event by ID and relation, with that event's dates and version. "dates",
 * "relation" and "eventID" are required, Dates itself requires "created", and a missing "version"
 * reads as 0.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatedEvent {

    public Dates dates;
    public int version;
    public String relation;
    public String eventID;

    public RelatedEvent() {}

    public RelatedEvent(JSONObject jsonObject) throws JSONException{
        this.dates = new Dates(jsonObject.getJSONObject("dates"));
        this.version = jsonObject.optInt("version", 0);
        this.relation = jsonObject.getString("relation");
        this.eventID = jsonObject.getString("eventID");
    }

}
