/*
 * Market event holding no data beyond BaseEvent; the JSON constructor only delegates to the
 * parent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining Market event.
 */

public class Market extends BaseEvent {

    public static final String TYPE = "Market";

    public Market(JSONObject obj) {
        super(obj);
    }

    public Market(){}
}
