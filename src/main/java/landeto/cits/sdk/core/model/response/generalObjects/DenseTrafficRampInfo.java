/*
 * Reads a ramp's numeric source ID and source name; a missing "sourceID" gives 0, while a missing
 * "source" throws JSONException.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONException;
import org.json.JSONObject;

public class DenseTrafficRampInfo {

    public int sourceId;
    public String source;

    public DenseTrafficRampInfo(JSONObject jsonObject) throws JSONException {
        this.sourceId = jsonObject.optInt("sourceID");
        this.source = jsonObject.getString("source");
    }
}
