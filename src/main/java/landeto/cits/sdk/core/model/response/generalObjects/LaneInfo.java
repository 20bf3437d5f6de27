/*
 * Describes the lane an event applies to: plain and uniform index with their maxima, lane type,
 * heading, free texts and optional lane-change limits. Every index and the heading default to -1
 * when absent, and type defaults to an empty string.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaneInfo {

    public static final String TAG = LaneInfo.class.getSimpleName();

    public int uniformIndex;
    public int maxUniformIndex;
    public int index;
    public int maxIndex;
    public String type;
    public double heading;
    public List<FreeTextWhat> freeTextWhats;
    public LaneChange laneChange;

    public LaneInfo() {}

    /**
     * Takes the result of optJSONArray, which is null when "freeText" is missing or not an array,
     * and passes that null on; an element missing "text" or "language" also yields null rather
     * than a partial list.
     */
    private ArrayList<FreeTextWhat> getFreeText(JSONArray jsonArray) {
        if(jsonArray == null){
            return null;
        }
        ArrayList<FreeTextWhat> objectsWhat = new ArrayList<FreeTextWhat>();
        try {
            for (int index = 0, len = jsonArray.length(); index < len; index++) {
                JSONObject currentElement = (JSONObject) jsonArray.get(index);
                objectsWhat.add(new FreeTextWhat(currentElement));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
            return null;
        }
        return objectsWhat;
    }

    public LaneInfo (JSONObject jsonObject) throws JSONException{
        this.uniformIndex = jsonObject.optInt("uniformIndex", -1);
        this.maxUniformIndex = jsonObject.optInt("maxUniformIndex", -1);
        this.index = jsonObject.optInt("index", -1);
        this.maxIndex = jsonObject.optInt("maxIndex", -1);
        this.type = jsonObject.optString("type");
        this.heading = jsonObject.optDouble("heading", -1);

        // freeTextWhats may therefore be null either for a missing key or for one bad element.
        this.freeTextWhats = getFreeText(jsonObject.optJSONArray("freeText"));
        // laneChange stays null unless the key exists; if its value is not an object,
        // getJSONObject throws JSONException, which this constructor declares.
        if (jsonObject.has("laneChange")) {
            this.laneChange = new LaneChange(jsonObject.getJSONObject("laneChange"));
        }
    }
}
