/*
 * Builds the Gson request body for a point-of-interest search: coordinates to search around, type
 * codes, a radius, an optional start time and a language. The travel-time constructor derives all
 * of these from a route. The no-arg constructor only prepares an empty coordinate list, leaving
 * types null.
 */
package be.landeto.commons.http.requests;

import be.landeto.commons.http.model.position.BMLocation;
import be.landeto.commons.http.model.position.Coordinate;
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithRouteInformation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class POIRequestBody {

    @SerializedName("COORD")
    public List<Coordinate> coordinates;

    @SerializedName("LT")
    public List<String> types;

    @SerializedName("R")
    public int radius;

    @SerializedName("ST")
    public Date startTime;

    @SerializedName("LANG")
    public String language;

    public POIRequestBody(List<Coordinate> coordinates, List<String> types, int radius, Date startTime, String language) {
        this.coordinates = coordinates;
        this.types = types;
        this.radius = radius;
        this.startTime = startTime;
        this.language = language;
    }

    /**
     * Constructor to set defaults for searching POI's
     */
    public POIRequestBody(PersonalTravelTimeWithRouteInformation personalTravelTime, String language) {
        // Delegating to the no-arg constructor creates the coordinates list that the add calls
        // below rely on.
        this();
        // The destination comes first, then each via location in list order, so a route with two
        // vias gives three coordinates.
        coordinates.add(personalTravelTime.getToCoordinate());
        if (personalTravelTime.getViaLocations() != null) {
            for (BMLocation viaLocation : personalTravelTime.getViaLocations()) {
                coordinates.add(viaLocation.getCoordinate());
            }
        }

        types = new ArrayList<>();
        types.add("P");
        types.add("E");


        // Radius and start time are fixed here; only the language comes from the caller.
        radius = 5000;
        startTime = null;
        this.language = language;
    }

    public POIRequestBody() {
        coordinates = new ArrayList<>();
    }
}
