/*
 * Parses the reply to a route operation. It ties the reply to the originating request through
 * requestID and carries a boolean status plus an optional message.
 */
package landeto.cits.sdk.core.model.response.special;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteOperationResponse extends BaseEvent {

    public static final String TYPE = "RouteOperationResponse";
    public String requestID;
    /**
     * Informative message as a response to the Request
     */
    public String message;
    public boolean status;

    public RouteOperationResponse() {
    }

    public RouteOperationResponse(JSONObject obj) throws JSONException {
        this.type = obj.getString("type");
        this.requestID = obj.getString("requestID");
        // requestID and status are required and throw JSONException when missing. message is
        // optional and becomes an empty string.
        this.status = obj.getBoolean("status");
        this.message = obj.optString("message");
    }
}
