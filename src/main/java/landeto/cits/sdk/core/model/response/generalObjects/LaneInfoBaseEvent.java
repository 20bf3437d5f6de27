/*
 * Adds lane information to the base event: after BaseEvent reads the common sections, the
 * constructor reads "where.laneInfo" when present and leaves laneInfo null otherwise.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LaneInfoBaseEvent extends BaseEvent {

    public LaneInfo laneInfo;

    public LaneInfoBaseEvent(){}

    public LaneInfoBaseEvent (JSONObject jsonObject ) throws JSONException {
        super(jsonObject);

        if (jsonObject.has("where") && jsonObject.getJSONObject("where").has("laneInfo")) {
            this.laneInfo = new LaneInfo(jsonObject.getJSONObject("where").getJSONObject("laneInfo"));
        }
    }
}
