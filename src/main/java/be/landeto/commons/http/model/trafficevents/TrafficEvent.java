/*
 * Base traffic event that Gson fills from short JSON keys and that is shown as a map marker.
 * getPosition picks a coordinate from the two TMC locations, and getTitle and getSnippet read the
 * FreeText block, which must therefore be set. Subclasses override getPosition to change which
 * location wins.
 */
package be.landeto.commons.http.model.trafficevents;

import be.landeto.commons.http.model.MarkerAbstract;
import be.landeto.commons.http.model.position.BMLocation;
import be.landeto.commons.http.model.position.TmcLocation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TrafficEvent extends MarkerAbstract implements Serializable{

    /**
     * Concrete list type, so code that needs a plain Class object can still name the element type.
     */
    public static class List extends ArrayList<TrafficEvent> {}

    public static final long serialVersionUID = -8299718611321511109L;

    @SerializedName("I")
    public String EventId;

    @SerializedName("C")
    public Integer CategoryCode;

    @SerializedName("D")
    public int TmcCodingDirection;

    @SerializedName("FT")
    public EventInformation FreeText;

    @SerializedName("PL")
    public TmcLocation PrimaryLocation;

    @SerializedName("SL")
    public TmcLocation SecondaryLocation;

    @Override
    public BMLocation getPosition() {
        if (SecondaryLocation != null && SecondaryLocation.LocationCoordinate != null) {
            return new BMLocation(SecondaryLocation.LocationCoordinate, "");
        }
        // Reached when the secondary location has no coordinate; PrimaryLocation must then be
        // non-null.
        return new BMLocation(PrimaryLocation.LocationCoordinate, "");
    }

    @Override
    public String getSnippet() {
        // A null part prints as "null"; for example Road "R1", Direction "North" and
        // LocationDescription "Exit 5" give "R1 North Exit 5".
        return FreeText.Road + " " + FreeText.Direction + " " + FreeText.LocationDescription;
    }

    @Override
    public String getTitle() {
        return FreeText.TrafficMessage;
    }
}
