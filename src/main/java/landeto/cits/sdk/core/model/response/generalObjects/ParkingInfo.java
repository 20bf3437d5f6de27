/*
 * Holds the state of one parking site. "parkingID" and "status" are required and throw
 * JSONException if absent; "freeSpots" and "trend" read as 0 when missing, so a 0 does not show
 * whether the key was sent.
 */
package landeto.cits.sdk.core.model.response.generalObjects;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkingInfo {

    public String parkingID;
    public String status;
    public int freeSpots;
    public int trend;

    public ParkingInfo(){}

    public ParkingInfo(JSONObject jsonObject)throws JSONException {
        this.parkingID = jsonObject.getString("parkingID");
        this.status = jsonObject.getString("status");
        this.freeSpots = jsonObject.optInt("freeSpots");
        this.trend = jsonObject.optInt("trend");
    }
}
