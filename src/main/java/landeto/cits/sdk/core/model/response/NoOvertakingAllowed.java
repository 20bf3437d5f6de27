/*
 * Event of type "NoOvertakingAllowed" whose JSON constructor only hands the object to BaseEvent;
 * the empty constructor builds an instance without input.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining NoOvertakingAllowed event.
 */

public class NoOvertakingAllowed extends BaseEvent {

    public static final String TYPE = "NoOvertakingAllowed";

    public boolean isOvertakingAllowed;

    public NoOvertakingAllowed(JSONObject obj) {
        super(obj);
    }

    public NoOvertakingAllowed(){}
}
