/*
 * Event class for "BridgeClosed" that adds no data; each constructor only reaches the matching
 * BaseEvent constructor.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining BridgeClosed event.
 */

public class BridgeClosed extends BaseEvent {

    public static final String TYPE = "BridgeClosed";

    public BridgeClosed(JSONObject obj) {
        super(obj);
    }

    public BridgeClosed(){}
}
