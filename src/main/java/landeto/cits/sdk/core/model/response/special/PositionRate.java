/*
 * Parses a message carrying a position "rate" and a "timeout" as longs. Their units are not fixed
 * by this class.
 */
package landeto.cits.sdk.core.model.response.special;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class PositionRate extends BaseEvent {

    public static final String TYPE = "PositionRate";
    public long rate;
    public long timeout;

    public PositionRate() {
    }

    public PositionRate(JSONObject obj) {
        try {
            this.type = obj.getString("type");
            // Both values are required. A missing or non-numeric key throws JSONException, which
            // sneakyThrow rethrows unchecked.
            this.rate = obj.getLong("rate");
            this.timeout = obj.getLong("timeout");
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
