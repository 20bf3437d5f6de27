/*
 * Event of type "CarriagewayClosed" with no data of its own; the JSON constructor simply forwards
 * the object to BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining CarriagewayClosed event.
 */

public class CarriagewayClosed extends BaseEvent {

    public static final String TYPE = "CarriagewayClosed";

    public CarriagewayClosed(JSONObject obj) {
        super(obj);
    }

    public CarriagewayClosed(){}
}
