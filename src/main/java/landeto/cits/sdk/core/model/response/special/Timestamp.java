/*
 * Parses a server clock reading and records how far the device clock differs from it at parse
 * time.
 */
package landeto.cits.sdk.core.model.response.special;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONObject;

public class Timestamp extends BaseEvent {

    public static final String TYPE = "Timestamp";
    public long timestamp;
    public long diff;

    public Timestamp() {
    }

    public Timestamp(JSONObject obj) {
        try {
            // The timestamp arrives as a string, so a non-numeric value throws
            // NumberFormatException.
            this.timestamp = Long.valueOf(obj.getString("timestamp"));
            // The result is positive when the device clock is ahead: a device time of 10000 ms and
            // a server time of 9200 ms give a diff of 800.
            this.diff = System.currentTimeMillis() - this.timestamp;
            // Both the ID and the type are fixed to "Timestamp". The message's own "type" is never
            // read.
            this.eventID = TYPE;
            this.type = TYPE;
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
