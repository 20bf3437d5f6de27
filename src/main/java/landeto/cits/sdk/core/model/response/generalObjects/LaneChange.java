/*
 * Holds the highest lane indices, plain and uniform, for changing from and to a lane. A missing
 * key reads as -1, keeping it apart from index 0, while the no-argument constructor leaves all
 * four at 0.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONObject;

public class LaneChange {
    public int maxIndexFrom;
    public int maxUniformIndexFrom;
    public int maxIndexTo;
    public int maxUniformIndexTo;

    public LaneChange () {}

    public LaneChange(JSONObject jsonObject) {
        this.maxIndexFrom = jsonObject.optInt("maxIndexFrom", -1);
        this.maxUniformIndexFrom = jsonObject.optInt("maxUniformIndexFrom", -1);
        this.maxIndexTo = jsonObject.optInt("maxIndexTo", -1);
        this.maxUniformIndexTo = jsonObject.optInt("maxUniformIndexTo", -1);
    }
}
