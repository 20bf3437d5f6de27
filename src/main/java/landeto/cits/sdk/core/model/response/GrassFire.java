/*
 * Event tagged "GrassFire"; its JSON constructor passes the object to BaseEvent and does nothing
 * else.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining GrassFire event.
 */

public class GrassFire extends BaseEvent {

    public static final String TYPE = "GrassFire";

    public GrassFire(JSONObject obj) {
        super(obj);
    }

    public GrassFire(){}
}
