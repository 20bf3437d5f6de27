/*
 * BaseEvent subclass with no fields of its own; its JSON constructor forwards the object
 * unchanged.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class Weather extends BaseEvent {

    public static final String TYPE = "Weather";

    public Weather() {
    }

    public Weather(JSONObject json) {
        super(json);
    }

}
