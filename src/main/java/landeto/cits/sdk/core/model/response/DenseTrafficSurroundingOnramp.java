/*
 * Event of type "DenseTrafficSurroundingOnramp" that, after BaseEvent takes the JSON, wraps an
 * optional "info" object in a DenseTrafficRampInfo.
 */
package landeto.cits.sdk.core.model.response;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;
import landeto.cits.sdk.core.model.response.generalObjects.DenseTrafficRampInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class defining DenseTrafficSurroundingOnramp event.
 */

public class DenseTrafficSurroundingOnramp extends BaseEvent {

    public static final String TYPE = "DenseTrafficSurroundingOnramp";

    public DenseTrafficRampInfo info;

    public DenseTrafficSurroundingOnramp(JSONObject obj) throws JSONException {
        super(obj);

        // A missing "info" key leaves the field null; a non-object value throws a JSONException
        // out of the constructor.
        if (obj.has("info")) {
            JSONObject infoObj = obj.getJSONObject("info");
            info = new DenseTrafficRampInfo(infoObj);
        }
    }

    public DenseTrafficSurroundingOnramp(){}
}
