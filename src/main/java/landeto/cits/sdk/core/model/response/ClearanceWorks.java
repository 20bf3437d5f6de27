/*
 * Event of type "ClearanceWorks" that stores nothing extra; handling of the JSON is left entirely
 * to BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining ClearanceWorks event.
 */

public class ClearanceWorks extends BaseEvent {

    public static final String TYPE = "ClearanceWorks";

    public ClearanceWorks(JSONObject obj) {
        super(obj);
    }

    public ClearanceWorks(){}
}
