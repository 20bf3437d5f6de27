/*
 * Carries an "AnimalsOnTheRoad" event; TYPE names the tag, and everything done with the JSON is
 * left to BaseEvent.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

/**
 * Class defining AnimalsOnTheRoad event.
 */

public class AnimalsOnTheRoad extends BaseEvent {

    public static final String TYPE = "AnimalsOnTheRoad";

    public AnimalsOnTheRoad(JSONObject obj) {
        super(obj);
    }

    public AnimalsOnTheRoad(){}
}
