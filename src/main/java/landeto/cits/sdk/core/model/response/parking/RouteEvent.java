package landeto.cits.sdk.core.model.response.parking;

import landeto.cits.sdk.core.model.response.parking.submodel.Parking;
import landeto.cits.sdk.core.model.response.parking.submodel.Route;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to wrap a RouteResponse when the type matches
 */
public class RouteEvent extends BaseParkingEvent {

    public static final String TYPE = "RouteResponse";

    public ArrayList<Parking> parkings;
    public ArrayList<Route> routes;

    /**
     * Parse a JSONObject into the corresponding Java object
     * @param obj The JSONObject with the data
     * @throws JSONException
     */
    public RouteEvent(JSONObject obj) throws JSONException {
        super(obj);
        // Without a "response" object both lists stay null; with one, each list is null only if
        // its own array is missing.
        if (obj.has("response")) {
            parkings = getParkings(obj.getJSONObject("response").optJSONArray("parkings"));
            routes = getRoutes(obj.getJSONObject("response").optJSONArray("routes"));
        }
    }

    /**
     * Retrieve an array of the routes described in the given JSONArray
     * @param array The json array with the descriptions of the routes
     * @return The ArrayList with the Route objects
     * @throws JSONException
     */
    private ArrayList<Route> getRoutes(JSONArray array) throws JSONException {
        // Same contract as getParkings: null in gives null out, and non-object elements throw
        // ClassCastException.
        if (array == null) return null;
        ArrayList<Route> returnList = new ArrayList<>();
        int len = array.length();
        for (int i = 0; i < len; i++) {
            JSONObject obj = (JSONObject) array.get(i);
            returnList.add(new Route(obj));
        }
        return returnList;
    }
}
