/*
 * BaseEvent subclass with nothing to parse of its own; both constructors leave all work to the
 * superclass.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class SpillageOnTheRoad extends BaseEvent {

    public static final String TYPE = "SpillageOnTheRoad";

    public SpillageOnTheRoad() {
    }

    public SpillageOnTheRoad(JSONObject json) {
        super(json);
    }

}
