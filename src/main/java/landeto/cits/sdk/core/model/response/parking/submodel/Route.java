package landeto.cits.sdk.core.model.response.parking.submodel;

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent;

import com.cocoahero.android.geojson.GeoJSONObject;

import lib.geojson.util.GeoJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to contain the Route object
 */
public class Route {
    public TravelTimes travelTimes;
    public double distance;
    public String departureTime;
    public String arrivalTime;
    public Leg[] legs;

    /**
     * Parse a JSONObject into the corresponding Java object
     * @param obj The JSONObject with the data
     * @throws JSONException
     */
    public Route(JSONObject obj) throws JSONException {
        // travelTimes, departureTime, arrivalTime and legs are required; any one missing makes the
        // Route constructor throw.
        travelTimes = new TravelTimes(obj.getJSONObject("travelTimes"));
        // distance becomes NaN when absent.
        distance = obj.optDouble("distance");
        departureTime = obj.getString("departureTime");
        arrivalTime = obj.getString("arrivalTime");
        JSONArray legs_ = obj.getJSONArray("legs");
        legs = new Leg[legs_.length()];
        for (int i = 0; i < legs_.length(); i++) {
            legs[i] = new Leg(legs_.getJSONObject(i));
        }
    }

    /**
     * Class to contain the TravelTimes object
     */
    public class TravelTimes {

        public double optimal;
        public int real;
        public int typical;

        /**
         * Parse a JSONObject into the corresponding Java object
         * @param obj The JSONObject with the data
         */
        public TravelTimes(JSONObject obj) {
            // optimal is NaN when absent, while real and typical use -1 as the absent marker.
            optimal = obj.optDouble("optimal");
            real = obj.optInt("real", -1);
            typical = obj.optInt("typical", -1);
        }
    }

    /**
     * Class to contain the Leg object
     */
    public class Leg {

        public String mode;
        public GeoJSONObject visualization;
        public double distance;
        public TravelTimes travelTimes;
        public BaseEvent[] events;

        /**
         * Parse a JSONObject into the corresponding Java object
         * @param obj The JSONObject with the data
         * @throws JSONException
         */
        public Leg(JSONObject obj) throws JSONException {
            mode = obj.getString("mode");
            // Unlike Where, a geojson failure here is not caught, so the whole route fails. The
            // events field is never filled and stays null.
            visualization = GeoJsonParser.parse(obj.getJSONObject("visualization"));
            distance = obj.optDouble("distance");
            travelTimes = new TravelTimes(obj.getJSONObject("travelTimes"));
        }
    }
}
