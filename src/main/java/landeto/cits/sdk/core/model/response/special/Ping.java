/*
 * Parses a ping message holding "timestampCP", the same field name that Pong carries when it is
 * serialised.
 */
package landeto.cits.sdk.core.model.response.special;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class Ping extends BaseEvent {

    public static final String TYPE = "Ping";
    public String timestampCP;

    public Ping() {
    }

    public Ping(JSONObject obj) {
        try {
            // A missing "type" or "timestampCP" makes getString throw JSONException. It reaches
            // the caller unwrapped even though the constructor declares no checked exception.
            this.type = obj.getString("type");
            this.timestampCP = obj.getString("timestampCP");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
