/*
 * Event of type "OilOnTheRoad" adding nothing to BaseEvent; its JSON constructor simply forwards
 * the object.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining OilOnTheRoad event.
 */

public class OilOnTheRoad extends BaseEvent {

    public static final String TYPE = "OilOnTheRoad";

    public OilOnTheRoad(JSONObject obj) {
        super(obj);
    }

    public OilOnTheRoad(){}
}
