/*
 * Request body for a travel-time overview across transport modalities, built by callers through
 * setters and serialized by Gson with short keys. It carries origin, destination and optional via
 * locations, a language code, the modality names, a start time and an orientation string. Only the
 * three boolean flags lack @SerializedName, so Gson writes them under their own field names.
 * PersonalTravelTimeWithModalityRequest extends it with cost-model options.
 */
package be.landeto.commons.http.model.traveltimes;

import be.landeto.commons.http.model.position.BMLocation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PersonalTravelTimeWithModalityOverviewRequest implements Serializable {

    @SerializedName("FR")
    public BMLocation from;

    @SerializedName("LANG")
    public String language;

    @SerializedName("M")
    public List<String> modalities;

    @SerializedName("ST")
    public Date startTime;

    @SerializedName("TO")
    public BMLocation to;

    /**
     * Read and written through getViaLocations and setViaLocations; the stops keep the list's
     * order.
     */
    @SerializedName("VL")
    public List<BMLocation> mViaBMLocations;

    /**
     * Has no getter or setter, so callers read and write the public field directly.
     */
    @SerializedName("O")
    public String orientation;

    /**
     * All three flags are false until their setters are called.
     */
    public boolean departureFromCurrentPosition;
    public boolean arrivalFromCurrentPosition;
    public boolean dateTimeNow;

    /**
     * Leaves every reference null and every flag false, so Gson and subclasses can create
     * instances.
     */
    public PersonalTravelTimeWithModalityOverviewRequest() {
    }


    public BMLocation getFrom() {
        return from;
    }

    public String getLanguage() {
        return language;
    }

    public List<String> getModalities() {
        return modalities;
    }

    public Date getStartTime() {
        return startTime;
    }

    public BMLocation getTo() {
        return to;
    }

    public List<BMLocation> getViaLocations() {
        return mViaBMLocations;
    }

    public boolean isArrivalFromCurrentPosition() {
        return arrivalFromCurrentPosition;
    }

    public boolean isDateTimeNow() {
        return dateTimeNow;
    }

    public boolean isDepartureFromCurrentPosition() {
        return departureFromCurrentPosition;
    }

    public void setArrivalFromCurrentPosition(boolean arrivalFromCurrentPosition) {
        this.arrivalFromCurrentPosition = arrivalFromCurrentPosition;
    }

    public void setDateTimeNow(boolean dateTimeNow) {
        this.dateTimeNow = dateTimeNow;
    }

    public void setDepartureFromCurrentPosition(boolean departureFromCurrentPosition) {
        this.departureFromCurrentPosition = departureFromCurrentPosition;
    }

    public void setFrom(BMLocation from) {
        this.from = from;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setModalities(List<String> modalities) {
        this.modalities = modalities;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setTo(BMLocation to) {
        this.to = to;
    }

    public void setViaLocations(List<BMLocation> mViaBMLocations) {
        this.mViaBMLocations = mViaBMLocations;
    }
}
