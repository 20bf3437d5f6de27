package be.landeto.commons.http.responses;

import be.landeto.commons.http.model.ErrorBase;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithRouteInformation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to starting a route: the identifier that later adjustment and progress calls name ("RID")
 * and the route as calculated ("RES").
 */
public class RouteStartResponse extends ErrorBase implements Serializable {

    @SerializedName("RID")
    public String routeId;

    /**
     * Java serialization of this response works only if the route information object is
     * Serializable too; each field is null when its key is absent.
     */
    @SerializedName("RES")
    public PersonalTravelTimeWithRouteInformation mRouteInformation;
}
