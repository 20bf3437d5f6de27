/*
 * Traffic-light event built on LaneInfoBaseEvent that requires two nested objects:
 * what.signaledLane becomes signaledLane and where.trafficLight becomes trafficLightInfo. If
 * either is absent the constructor throws JSONException, so an instance built from JSON has both
 * set.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.LaneInfoBaseEvent;
import landeto.cits.sdk.core.model.response.generalObjects.SignaledLane;
import landeto.cits.sdk.core.model.response.generalObjects.TrafficLightInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficLight extends LaneInfoBaseEvent {

    public static final String TYPE = "TrafficLight";
    /**
     * Info about light
     *
     * @see SignaledLane
     */
    public SignaledLane signaledLane;

    /**
     * Not read from JSON in this class.
     */
    public String commonID;

    /**
     * Info about position
     *
     * @see TrafficLightInfo
     */
    public TrafficLightInfo trafficLightInfo;

    public TrafficLight() {
    }

    public TrafficLight(JSONObject json) throws JSONException {
        super(json);
        // getJSONObject("what") throws if what is missing, before the has check runs.
        if (json.getJSONObject("what").has("signaledLane")) {
            signaledLane = new SignaledLane(json.getJSONObject("what").getJSONObject("signaledLane"));
        } else {
            throw new JSONException("No signaled lane");
        }

        // Checked only after signaledLane succeeds, so a JSON missing both reports the lane first.
        if (json.getJSONObject("where").has("trafficLight")) {
            trafficLightInfo = new TrafficLightInfo(json.getJSONObject("where").getJSONObject("trafficLight"));
        } else {
            throw new JSONException("No trafficLight");
        }

    }

}
