/*
 * Event read from a flat JSON object: six top-level keys come through strict getters, so any
 * missing one throws JSONException, and eventID is then rebuilt from tlc and the timestamp's hash.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class TLCPriority extends BaseEvent {

    public static final String TYPE = "TLC-Priority-Response-Type";

    public String tlc;
    public int intersectionID;
    public int region;
    public String timestamp;
    public long duration;
    public String status;


    public TLCPriority() {
    }

    public TLCPriority(JSONObject json) throws JSONException {
        super(json);

        tlc = json.getString("tlc");
        intersectionID = json.getInt("intersectionID");
        region = json.getInt("region");
        timestamp = json.getString("timestamp");
        duration = json.getLong("duration");
        status = json.getString("status");
        // Runs after super(json), so it replaces whatever eventID held; for example tlc "A" and
        // timestamp "0" (hash 48) give "A-48".
        eventID = tlc + "-" + timestamp.hashCode();

    }

}
