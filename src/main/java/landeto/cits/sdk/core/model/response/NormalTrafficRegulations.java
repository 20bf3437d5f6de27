/*
 * Event of type "NormalTrafficRegulations" that stores nothing extra; both constructors only
 * delegate to the matching BaseEvent constructor.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining NormalTrafficRegulations event.
 */

public class NormalTrafficRegulations extends BaseEvent {

    public static final String TYPE = "NormalTrafficRegulations";

    public NormalTrafficRegulations(JSONObject obj) {
        super(obj);
    }

    public NormalTrafficRegulations(){}
}
