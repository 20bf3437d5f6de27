/*
 * Progress report for a route, read by Gson. It carries an identifier, the total actual travel
 * time, the total delay and a list of traffic events, each under a short key, with plain getters.
 */
package be.landeto.commons.http.responses;

import be.landeto.commons.http.model.ErrorBase;
import be.landeto.commons.http.model.trafficevents.TrafficEvent2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RouteProgressResponse extends ErrorBase implements Serializable {

    @SerializedName("ID")
    public String id;

    /**
     * This class does not fix the units of either total. Both default to 0 when their key is
     * missing from the JSON.
     */
    @SerializedName("TA")
    public long totalActualTt;

    @SerializedName("TD")
    public long totalDelay;

    @SerializedName("TE")
    public List<TrafficEvent2> trafficEvents;


    public String getId() {
        return id;
    }

    public long getTotalActualTt() {
        return totalActualTt;
    }

    public long getTotalDelay() {
        return totalDelay;
    }

    public List<TrafficEvent2> getTrafficEvents() {
        return trafficEvents;
    }
}
