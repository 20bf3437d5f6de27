/*
 * Broken-traffic-light event on top of LaneInfoBaseEvent. Unlike TrafficLight, the signaled lane
 * is optional: signaledLane stays null when what or its signaledLane key is absent. The
 * where.trafficLight object is still mandatory and becomes trafficLightInfo, with a JSONException
 * thrown when it is missing.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.LaneInfoBaseEvent;
import landeto.cits.sdk.core.model.response.generalObjects.SignaledLane;
import landeto.cits.sdk.core.model.response.generalObjects.TrafficLightInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficLightBroken extends LaneInfoBaseEvent {

    public static final String TYPE = "TrafficLightBroken";

    /**
     * Info about light
     *
     * @see SignaledLane
     */
    public SignaledLane signaledLane;

    /**
     * Info about position
     *
     * @see TrafficLightInfo
     */
    public TrafficLightInfo trafficLightInfo;

    public TrafficLightBroken() {
    }

    public TrafficLightBroken(JSONObject json) throws JSONException {
        super(json);
        // This looks for "signaledLane" under "what", as
        // TrafficLight does.
        JSONObject what = json.optJSONObject("what");
        // optJSONObject returns null for a missing what, so the null check keeps that case from
        // failing here.
        if (what != null && what.has("signaledLane")){
            signaledLane = new SignaledLane(what.getJSONObject("signaledLane"));
        }

        // A missing where also throws, from getJSONObject.
        if (json.getJSONObject("where").has("trafficLight")) {
            trafficLightInfo = new TrafficLightInfo(json.getJSONObject("where").getJSONObject("trafficLight"));
        } else {
            throw new JSONException("No trafficLight");
        }

    }

}
