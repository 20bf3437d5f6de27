/*
 * Holds one lane maneuver: an always-yield flag, numeric direction and movement, and a target.
 * Every key is optional; missing ones read as false, 0 or an empty string.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONObject;

public class Maneuver {

    public boolean alwaysYield;
    public int direction;
    public int movement;
    public String target;

    public Maneuver(){}

    public Maneuver(JSONObject jsonObject) {
        this.alwaysYield = jsonObject.optBoolean("alwaysYield");
        this.direction = jsonObject.optInt("direction");
        this.movement = jsonObject.optInt("movement");
        this.target = jsonObject.optString("target");
    }
}
