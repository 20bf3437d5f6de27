/*
 * Event of type "MergingTrafficFromOnRamp" with no fields of its own; its JSON constructor does
 * nothing but pass the object to BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining MergingTrafficFromOnRamp event.
 */

public class MergingTrafficFromOnRamp extends BaseEvent {

    public static final String TYPE = "MergingTrafficFromOnRamp";

    public MergingTrafficFromOnRamp(JSONObject obj) {
        super(obj);
    }

    public MergingTrafficFromOnRamp(){}
}
