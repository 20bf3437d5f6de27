/*
 * Represents an event of type "AccidentInvestigation" with no fields of its own; TYPE holds the
 * tag and both constructors only delegate to the parent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining AccidentInvestigation event.
 */

public class AccidentInvestigation extends BaseEvent {

    public static final String TYPE = "AccidentInvestigation";

    public AccidentInvestigation(JSONObject obj) {
        super(obj);
    }

    public AccidentInvestigation(){}
}
