/*
 * Event of type "GhostDriver" that adds nothing to BaseEvent; both constructors only delegate to
 * the parent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining GhostDriver event.
 */

public class GhostDriver extends BaseEvent {

    public static final String TYPE = "GhostDriver";

    public GhostDriver(JSONObject obj) {
        super(obj);
    }

    public GhostDriver(){}
}
