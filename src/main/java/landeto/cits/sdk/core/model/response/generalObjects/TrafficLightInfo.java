/*
 * Identifies a traffic light by several ID strings and holds the latitude and longitude of its
 * stop location.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONException;
import org.json.JSONObject;

public class TrafficLightInfo {

    public String source;
    public String tlc;
    public String region;
    public String intersectionID;
    public String laneID;
    public String approachID;
    public String connectionID;
    public String commonID;
    public double stopLocatioLat;
    public double stopLocationLng;

    public TrafficLightInfo(JSONObject jsonObject) throws JSONException {
        // Each string key falls back to an empty string, so these fields are never null after this
        // constructor.
        this.source = jsonObject.optString("source", "");
        this.tlc = jsonObject.optString("tlc", "");
        this.region = jsonObject.optString("region", "");
        this.intersectionID = jsonObject.optString("intersectionID", "");
        this.laneID = jsonObject.optString("laneID", "");
        this.approachID = jsonObject.optString("approachID", "");
        this.connectionID = jsonObject.optString("connectionID", "");
        // "stopLocation" with numeric "lat" and "lon" is the only required part; if it is missing,
        // JSONException is thrown before commonID is read.
        JSONObject stopLocation = jsonObject.getJSONObject("stopLocation");
        this.stopLocatioLat = stopLocation.getDouble("lat");
        // stopLocationLng is filled from the "lon" key.
        this.stopLocationLng = stopLocation.getDouble("lon");
        this.commonID = jsonObject.optString("commonID", "");
    }
}
