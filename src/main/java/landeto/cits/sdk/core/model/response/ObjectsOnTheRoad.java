/*
 * Event tagged "ObjectsOnTheRoad" with no fields of its own; handling of the JSON is left wholly
 * to BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining ObjectsOnTheRoad event.
 */

public class ObjectsOnTheRoad extends BaseEvent {

    public static final String TYPE = "ObjectsOnTheRoad";

    public ObjectsOnTheRoad(JSONObject obj) {
        super(obj);
    }

    public ObjectsOnTheRoad(){}
}
