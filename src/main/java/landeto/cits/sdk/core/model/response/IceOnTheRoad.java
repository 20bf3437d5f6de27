/*
 * Event of type "IceOnTheRoad" with no data of its own; handling of the JSON is left to BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining IceOnTheRoad event.
 */

public class IceOnTheRoad extends BaseEvent {

    public static final String TYPE = "IceOnTheRoad";

    public IceOnTheRoad(JSONObject obj) {
        super(obj);
    }

    public IceOnTheRoad(){}
}
