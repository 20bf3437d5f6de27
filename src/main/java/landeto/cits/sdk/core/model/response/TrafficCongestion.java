/*
 * BaseEvent subclass with four public int fields; the JSON constructor only calls super(json) and
 * assigns none of them here, so they hold 0 unless set elsewhere.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class TrafficCongestion extends BaseEvent {

    public static final String TYPE = "TrafficCongestion";

    /**
     * Actual speed
     */
    public int actual;
    /**
     * Delay
     */
    public int delay;
    /**
     * Optimal speed
     */
    public int optimal;
    /**
     * Speed
     */
    public int speed;

    public TrafficCongestion() {
    }

    public TrafficCongestion(JSONObject json) {
        super(json);
    }

}
