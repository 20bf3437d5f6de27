/*
 * Concrete event for a type without its own model, holding only the sections BaseEvent parses.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONObject;

public class UnknownEvent extends BaseEvent{

    public static final String TYPE = "UnknownEvent";

    public UnknownEvent(){}

    public UnknownEvent (JSONObject jsonObject ) {
        super(jsonObject);
    }
}
