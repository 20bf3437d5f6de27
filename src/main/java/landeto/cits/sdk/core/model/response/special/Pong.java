/*
 * Builds the outgoing pong reply as a JSON string. Unlike the incoming events, it does not extend
 * BaseEvent and has no JSON-parsing constructor.
 */
package landeto.cits.sdk.core.model.response.special;

import org.json.JSONException;
import org.json.JSONObject;

public class Pong {

    public static final String TYPE = "Pong";
    public String type = TYPE;
    public String timestampCP;
    public String timestampSDK;

    public Pong() {
    }

    public String toJSON() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", this.type);
            // A null timestamp passed to put removes that key, so unset timestamps are left out of
            // the output.
            obj.put("timestampCP", this.timestampCP);
            obj.put("timestampSDK", this.timestampSDK);

            return obj.toString();
        } catch (JSONException e) {
            // On a JSON error the caller gets an empty string, not an exception.
            return "";
        }
    }

    public Pong(String timestampCP, String timestampSDK) {
        this.timestampCP = timestampCP;
        this.timestampSDK = timestampSDK;
    }
}
