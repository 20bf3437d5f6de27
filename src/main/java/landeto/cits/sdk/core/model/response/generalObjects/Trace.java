/*
 * Holds tracing data for a message: sender, trace and hash identifiers, and an optional list of
 * timestamped entering/leaving records. All five identifier keys are required; @SneakyThrows
 * rethrows the JSONException from a missing one without declaring it.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class Trace {

    public String senderID;
    public String senderType;
    public String traceID;
    public String upstreamHashID;
    public String hashID;
    public ArrayList<TraceItem> traces;

    /**
     * TraceItem is an inner, non-static class, so each instance belongs to an enclosing Trace,
     * which is how the loop below creates them.
     */
    public class TraceItem {

        public String timestamp;
        public String functrionName;
        public boolean entering;

        @SneakyThrows
        public TraceItem(JSONObject jsonObject) {
            this.timestamp = jsonObject.getString("timestamp");
            this.functrionName = jsonObject.getString("functionName");
            this.entering = jsonObject.getBoolean("entering");
        }
    }

    @SneakyThrows
    public Trace (JSONObject jsonObject) {
        this.senderID = jsonObject.getString("senderID");
        this.senderType = jsonObject.getString("senderType");
        this.traceID = jsonObject.getString("traceID");
        this.upstreamHashID = jsonObject.getString("upstreamHashID");
        this.hashID = jsonObject.getString("hashID");
        // traces stays null when the key is absent or JSON null; an empty array gives an empty
        // list.
        if (jsonObject.has("traces") && !jsonObject.isNull("traces")) {
            this.traces = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("traces");
            for (int i = 0; i < jsonArray.length(); i++) {
                this.traces.add(new TraceItem(jsonArray.getJSONObject(i)));
            }
        }
    }

}
