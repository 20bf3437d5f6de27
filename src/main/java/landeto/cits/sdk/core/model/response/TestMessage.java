/*
 * Event class with only a TYPE constant; its JSON constructor delegates straight to BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class TestMessage extends BaseEvent {

    public static final String TYPE = "TestMessage";

    public TestMessage() {
    }

    public TestMessage(JSONObject json) {
        super(json);
    }

}
