/*
 * Holds one travel-time result that Gson maps under short JSON keys. On top of the inherited
 * PersonalTravelTime2 data it adds route guidance parts, total cost and emission, modality names,
 * the parameters used to refresh the result, via locations and a karma value. The three boolean
 * flags have no SerializedName, and NinjaExclusionStrategy skips them by field name. equals and
 * hashCode use only the seven annotated fields declared here, so inherited fields and the flags
 * never affect equality or hashing.
 */
package be.landeto.commons.http.model.traveltimes;

import be.landeto.commons.http.model.directions.MobirouteTravelTimeRefreshParameters;
import be.landeto.commons.http.model.directions.RoutePart;
import be.landeto.commons.http.model.position.BMLocation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonalTravelTimeWithRouteInformation extends PersonalTravelTime2 implements Serializable {

    @SerializedName("RG")
    public List<RoutePart> routeGuidance;

    @SerializedName("TC")
    public double totalCost;

    @SerializedName("TEM")
    public double totalEmission;

    @SerializedName("M")
    public List<String> modalities;

    @SerializedName("RP")
    public MobirouteTravelTimeRefreshParameters requestParameters;

    /**
     * Via locations in list order; POIRequestBody appends each one's coordinate after the
     * destination coordinate, and it skips a null list.
     */
    @SerializedName("VL")
    public List<BMLocation> mViaBMLocations;

    @SerializedName("K")
    public int Karma;

    /**
     * NinjaExclusionStrategy matches these three flags by their Java field names, so renaming one
     * without updating that list makes Gson write it again.
     */
    public boolean followUserFomStart;

    public boolean isSavedAsWidget;

    public boolean isAlertSet;

    public double getTotalEmission() {
        return totalEmission;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public List<RoutePart> getRouteGuidance() {
        return routeGuidance;
    }

    public List<String> getModalities() {
        return modalities;
    }

    public MobirouteTravelTimeRefreshParameters getRequestParameters() {
        return requestParameters;
    }

    public List<BMLocation> getViaLocations() {
        return mViaBMLocations;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match rather than instanceof, so a subclass instance is never equal
        // to an instance of this class and the relation stays symmetric.
        if (o == null || PersonalTravelTimeWithRouteInformation.class != o.getClass()) return false;

        PersonalTravelTimeWithRouteInformation personalTravelTime = (PersonalTravelTimeWithRouteInformation) o;

        if (Karma != personalTravelTime.Karma) return false;
        // Double.compare instead of == makes NaN equal to NaN and makes 0.0 differ from -0.0,
        // which matches the bit-based hashing below.
        if (Double.compare(personalTravelTime.totalCost, totalCost) != 0) return false;
        if (Double.compare(personalTravelTime.totalEmission, totalEmission) != 0) return false;
        if (modalities != null ? !modalities.equals(personalTravelTime.modalities) : personalTravelTime.modalities != null)
            return false;
        if (requestParameters != null ? !requestParameters.equals(personalTravelTime.requestParameters) : personalTravelTime.requestParameters != null)
            return false;
        if (routeGuidance != null ? !routeGuidance.equals(personalTravelTime.routeGuidance) : personalTravelTime.routeGuidance != null)
            return false;
        if (mViaBMLocations != null)
            return mViaBMLocations.equals(personalTravelTime.mViaBMLocations);
        else return personalTravelTime.mViaBMLocations == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Each double is folded into an int by XORing the high and low halves of its bit pattern,
        // as Double.hashCode does. For 0.0 the bits are all zero, so the start value is 0, while
        // -0.0 yields Integer.MIN_VALUE, consistent with Double.compare in equals.
        temp = Double.doubleToLongBits(totalCost);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(totalEmission);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Field order here differs from equals, which is harmless. The set of fields must stay the
        // same as in equals, so a field added to one method must be added to the other.
        result = 31 * result + (modalities != null ? modalities.hashCode() : 0);
        result = 31 * result + (mViaBMLocations != null ? mViaBMLocations.hashCode() : 0);
        result = 31 * result + (requestParameters != null ? requestParameters.hashCode() : 0);
        result = 31 * result + (routeGuidance != null ? routeGuidance.hashCode() : 0);
        result = 31 * result + Karma;
        return result;
    }
}
