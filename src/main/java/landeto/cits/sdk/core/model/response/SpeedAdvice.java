/*
 * Speed-advice event built from JSON on top of LaneInfoBaseEvent. After the superclass constructor
 * runs, it reads optional related events from info.relatedTo, a required advice speed from
 * what.speedInfo, three flags from metadata.SpeedAdvice, and traffic-light details from
 * where.trafficLight only when the traffic-light flag is set. Missing required keys surface as
 * JSONException.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.LaneInfoBaseEvent;
import landeto.cits.sdk.core.model.response.generalObjects.RelatedEvent;
import landeto.cits.sdk.core.model.response.generalObjects.TrafficLightInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeedAdvice extends LaneInfoBaseEvent {

    public static final String TYPE = "SpeedAdvice";

    /**
     * List of events related (defined multivalue for one SpeedAdvice)
     *
     * @see RelatedEvent
     */
    public List<RelatedEvent> relatedEvents;
    /**
     * Advice speed
     */
    public int adviceKph;
    /**
     * Is traffic sign nearest
     */
    public boolean isTrafficSign;
    /**
     * Is traffic light nearest
     */
    public boolean isTrafficLight;
    /**
     * Is short on-ramp nearest
     */
    public boolean shortOnRamp;

    /**
     * Info for SpeedAdvice if it is traffic light {@code null} otherwise
     *
     * @see TrafficLightInfo
     */
    public TrafficLightInfo trafficLightInfo;

    public SpeedAdvice() {
    }

    public SpeedAdvice(JSONObject json) throws JSONException {
        super(json);

        // relatedEvents stays null when info has no relatedTo key, and an empty array gives an
        // empty list; info itself must exist, or getJSONObject throws.
        if (json.getJSONObject("info").has("relatedTo")) {
            JSONArray array = json.getJSONObject("info").getJSONArray("relatedTo");
            int len = array.length();
            relatedEvents = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                relatedEvents.add(new RelatedEvent(array.getJSONObject(i)));
            }
        }

        // Required value: getInt throws JSONException if the key is missing or cannot be read as
        // an int; for example speedInfo {"adviceKph": 50} yields 50.
        adviceKph = json.getJSONObject("what").getJSONObject("speedInfo").getInt("adviceKph");

        // optBoolean yields false when a flag key is absent, so only flags present and true are
        // set.
        isTrafficSign = json.optJSONObject("metadata").optJSONObject("SpeedAdvice").optBoolean("isTrafficSign");
        isTrafficLight = json.optJSONObject("metadata").optJSONObject("SpeedAdvice").optBoolean("isTrafficLight");
        shortOnRamp = json.optJSONObject("metadata").optJSONObject("SpeedAdvice").optBoolean("shortOnRamp");

        // trafficLightInfo is filled only for traffic-light advice, where where.trafficLight is
        // mandatory; otherwise it stays null.
        if (isTrafficLight) {
            if (!json.getJSONObject("where").has("trafficLight")) {
                throw new JSONException("No trafficLight for SpeedAdvice with IsTrafficLight flag");
            }
            trafficLightInfo = new TrafficLightInfo(json.getJSONObject("where").getJSONObject("trafficLight"));
        }
    }

}
