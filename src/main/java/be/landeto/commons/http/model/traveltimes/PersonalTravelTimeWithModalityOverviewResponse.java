/*
 * Response to a modality overview request: Gson fills the route list from the LI key, while
 * departureDate, departureNow and request have no @SerializedName and use their field names. The
 * request field holds a PersonalTravelTimeWithModalityOverviewRequest, set through setRequest.
 */
package be.landeto.commons.http.model.traveltimes;

import be.landeto.commons.http.model.ErrorBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PersonalTravelTimeWithModalityOverviewResponse extends ErrorBase implements Serializable {


    public Date departureDate;
    public boolean departureNow;

    @SerializedName("LI")
    public List<PersonalTravelTimeWithRouteInformation> list;
    public PersonalTravelTimeWithModalityOverviewRequest request;

    /**
     * Leaves every field null or false until Gson or the setters fill it.
     */
    public PersonalTravelTimeWithModalityOverviewResponse() {
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public List<PersonalTravelTimeWithRouteInformation> getList() {
        return list;
    }

    public PersonalTravelTimeWithModalityOverviewRequest getRequest() {
        return request;
    }

    public boolean isDepartureNow() {
        return departureNow;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public void setDepartureNow(boolean departureNow) {
        this.departureNow = departureNow;
    }

    public void setList(List<PersonalTravelTimeWithRouteInformation> list) {
        this.list = list;
    }

    public void setRequest(PersonalTravelTimeWithModalityOverviewRequest request) {
        this.request = request;
    }
}
