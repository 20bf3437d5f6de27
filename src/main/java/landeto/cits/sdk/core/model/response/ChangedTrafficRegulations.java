/*
 * Represents an event tagged "ChangedTrafficRegulations"; it adds no fields, and both constructors
 * only call the corresponding BaseEvent constructor.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining ChangedTrafficRegulations event.
 */

public class ChangedTrafficRegulations extends BaseEvent {

    public static final String TYPE = "ChangedTrafficRegulations";

    public ChangedTrafficRegulations(JSONObject obj) {
        super(obj);
    }

    public ChangedTrafficRegulations(){}
}
