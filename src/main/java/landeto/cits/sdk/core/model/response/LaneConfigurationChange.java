/*
 * Event of type "LaneConfigurationChange"; it extends BaseEvent rather than LaneInfoBaseEvent, so
 * whatever LaneInfoBaseEvent adds does not apply here.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining LaneConfigurationChange event.
 */

public class LaneConfigurationChange extends BaseEvent {

    public static final String TYPE = "LaneConfigurationChange";

    public LaneConfigurationChange(JSONObject obj) {
        super(obj);
    }

    public LaneConfigurationChange(){}
}
