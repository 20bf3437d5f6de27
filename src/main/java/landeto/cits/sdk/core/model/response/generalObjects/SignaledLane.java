/*
 * Describes a signal-controlled lane: its current light status, the maneuvers it allows, and an
 * estimated end and wait reason kept as strings. The constructor reads each part independently,
 * and Status maps the JSON strings to enum constants.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignaledLane {

    public Status status;
    public List<Maneuver> maneuvers;
    public String estimatedEnd;
    public String waitMotivation;

    public SignaledLane(){}

    /**
     * Each constant carries the exact string used in the JSON, for example AMBER_FLICKER pairs
     * with "amberFlicker".
     */
    public enum Status{
        OFF("off"),
        DARK("dark"),
        GREEN("green"),
        AMBER("amber"),
        AMBER_FLICKER("amberFlicker"),
        RED("red");

        public String value;

        Status(String value){
            this.value = value;
        }

        /**
         * Matching ignores case, so "RED" and "red" both give RED; an unknown or null text returns
         * null, so status can be null even when the key is present.
         */
        public static Status fromString(String text){
            for (Status s: Status.values()) {
                if(s.value.equalsIgnoreCase(text)){
                    return s;
                }
            }
            return null;
        }

        public String getValue(){
            return value;
        }
    }

    public SignaledLane(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("status")) {
            this.status = Status.fromString(jsonObject.getString("status"));
        }

        if (jsonObject.has("maneuvers")) {
            JSONArray jsonArray = jsonObject.getJSONArray("maneuvers");
            // maneuvers stays null both when the key is missing and when the array is empty, so
            // callers must test for null, not for an empty list.
            if (jsonArray.length() > 0) {
                this.maneuvers = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Maneuver maneuver = new Maneuver(jsonArray.getJSONObject(i));
                    this.maneuvers.add(maneuver);
                }
            }
        }

        // Both strings are empty rather than null when their keys are absent.
        this.estimatedEnd = jsonObject.optString("estimatedEnd");
        this.waitMotivation = jsonObject.optString("waitMotivation");
    }
}
