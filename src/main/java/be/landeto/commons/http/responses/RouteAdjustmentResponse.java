/*
 * Response to a route adjustment. Gson fills a route identifier from "RID" and the adjusted route,
 * with its guidance, cost and modalities, from "RES". The getters return these fields directly, or
 * null when the key was absent.
 */
package be.landeto.commons.http.responses;

import be.landeto.commons.http.model.ErrorBase;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithRouteInformation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteAdjustmentResponse extends ErrorBase implements Serializable {

    @SerializedName("RID")
    public String routeId;

    @SerializedName("RES")
    public PersonalTravelTimeWithRouteInformation mRouteInformation;

    public String getRouteId() {
        return routeId;
    }

    public PersonalTravelTimeWithRouteInformation getRouteInformation() {
        return mRouteInformation;
    }
}
