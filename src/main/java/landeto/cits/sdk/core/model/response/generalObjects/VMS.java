/*
 * Holds the state of a variable message sign tied to an event: flashing and red-ring flags, lane
 * closure length, and predecessor and successor IDs. It is built either from explicit values or
 * from JSON.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONObject;

public class VMS {

    public String commonID;
    public boolean flashing;
    public boolean redRing;
    public int laneClosureLength;
    public String predecessorId;
    public String successorId;

    public VMS(String commonID, boolean flashing, boolean redRing, int laneClosureLength, String predecessorId, String successorId){
        this.commonID = commonID;
        this.flashing = flashing;
        this.redRing = redRing;
        this.laneClosureLength = laneClosureLength;
        this.predecessorId = predecessorId;
        this.successorId = successorId;
    }

    /**
     * Every key is optional: missing strings become empty, flags false and the length 0. The JSON
     * keys end in "ID" while the fields end in "Id".
     */
    public VMS(JSONObject jsonObject){
        this.commonID = jsonObject.optString("commonID");
        this.flashing = jsonObject.optBoolean("flashing");
        this.redRing = jsonObject.optBoolean("redRing");
        this.laneClosureLength = jsonObject.optInt("laneClosureLength");
        this.predecessorId = jsonObject.optString("predecessorID");
        this.successorId = jsonObject.optString("successorID");
    }
}
