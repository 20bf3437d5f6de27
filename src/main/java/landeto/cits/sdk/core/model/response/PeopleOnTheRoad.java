/*
 * BaseEvent subclass carrying only a TYPE constant; building it from JSON just calls the BaseEvent
 * constructor with the same object.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class PeopleOnTheRoad extends BaseEvent {

    public static final String TYPE = "PeopleOnTheRoad";

    public PeopleOnTheRoad() {
    }

    public PeopleOnTheRoad(JSONObject json) {
        super(json);
    }

}
