/*
 * Second-generation travel-time object with the same JSON keys as PersonalTravelTime, but its
 * event list holds TrafficEvent2 items and Id and preferedName are transient. Java serialization
 * skips transient fields, and so does Gson under its default settings, so those two values exist
 * only in memory. generateTravelTime here builds and returns a PersonalTravelTime, not a
 * PersonalTravelTime2, with only the two coordinates set.
 */
package be.landeto.commons.http.model.traveltimes;

import be.landeto.commons.http.model.ErrorBase;
import be.landeto.commons.http.model.position.Coordinate;
import be.landeto.commons.http.model.trafficevents.TrafficEvent2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PersonalTravelTime2 extends ErrorBase implements Serializable {

    @SerializedName("AC")
    public int AccidentCount;

    @SerializedName("DD")
    public Date datePart;

    @SerializedName("DS")
    public int DelaySeverity;

    @SerializedName("FN")
    public String FromName;

    @SerializedName("FG")
    public Coordinate FromCoordinate;

    /**
     * Transient, so after a serialize and deserialize round trip this comes back as 0.
     */
    public transient int Id;

    @SerializedName("IC")
    public int IncidentCount;

    /**
     * Transient as well, so after a round trip it comes back null.
     */
    public transient String preferedName;

    @SerializedName("RC")
    public int AlrarexCount;

    @SerializedName("SC")
    public int GalbeZoCount;

    @SerializedName("TN")
    public String ToName;

    @SerializedName("TG")
    public Coordinate ToCoordinate;

    @SerializedName("TA")
    public long TotalActualTt;

    @SerializedName("TD")
    public long TotalDelay;

    @SerializedName("TO")
    public long TotalOptimalTt;

    /**
     * Elements are TrafficEvent2, which implements Comparable, so Collections.sort can order them
     * by category code.
     */
    @SerializedName("TE")
    public List<TrafficEvent2> TrafficEvents;

    @SerializedName("JC")
    public int TrafficJamCount;

    /**
     * The first argument becomes FromCoordinate and the second ToCoordinate; names stay null and
     * every number stays 0.
     */
    public static PersonalTravelTime generateTravelTime(Coordinate CurLocCoor, Coordinate ToCoor, String CurLocDescr, String ToDescr){
        PersonalTravelTime travelTime = new PersonalTravelTime();
        travelTime.setToCoordinate(ToCoor);
        travelTime.setFromCoordinate(CurLocCoor);

        return travelTime;
    }
    public int getAccidentCount() {
        return AccidentCount;
    }

    public Date getDatePart() {
        return datePart;
    }

    public int getDelaySeverity() {
        return DelaySeverity;
    }

    public Coordinate getFromCoordinate() {
        return FromCoordinate;
    }

    public String getFromName() {
        return FromName;
    }

    public int getId() {
        return Id;
    }

    public int getIncidentCount() {
        return IncidentCount;
    }

    public String getPreferedName() {
        return preferedName;
    }

    public int getAlrarexCount() {
        return AlrarexCount;
    }

    public int getGalbeZoCount() {
        return GalbeZoCount;
    }

    public Coordinate getToCoordinate() {
        return ToCoordinate;
    }

    public String getToName() {
        return ToName;
    }

    public long getTotalActualTt() {
        return TotalActualTt;
    }

    public long getTotalDelay() {
        return TotalDelay;
    }

    public long getTotalOptimalTt() {
        return TotalOptimalTt;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<TrafficEvent2> getTrafficEvents() {
        return TrafficEvents;
    }

    public int getTrafficJamCount() {
        return TrafficJamCount;
    }

    /**
     * Takes a short although the field is an int, which limits values to -32768 to 32767.
     * setIncidentCount, setAlrarexCount, setGalbeZoCount and setTrafficJamCount do the same.
     */
    public void setAccidentCount(short accidentCount) {
        AccidentCount = accidentCount;
    }

    public void setDatePart(Date datePart) {
        this.datePart = datePart;
    }

    public void setDelaySeverity(int delaySeverity) {
        DelaySeverity = delaySeverity;
    }

    public void setFromCoordinate(Coordinate fromCoordinate) {
        FromCoordinate = fromCoordinate;
    }

    public void setFromName(String fromName) {
        FromName = fromName;
    }

    /**
     * Sets the transient Id, so the value lives only in this in-memory instance.
     */
    public void setId(int id) {
        Id = id;
    }

    public void setIncidentCount(short incidentCount) {
        IncidentCount = incidentCount;
    }

    public void setPreferedName(String preferedName) {
        this.preferedName = preferedName;
    }

    public void setAlrarexCount(short alrarexCount) {
        AlrarexCount = alrarexCount;
    }

    public void setGalbeZoCount(short galbeZoCount) {
        GalbeZoCount = galbeZoCount;
    }

    public void setToCoordinate(Coordinate toCoordinate) {
        ToCoordinate = toCoordinate;
    }

    public void setToName(String toName) {
        ToName = toName;
    }

    public void setTotalActualTt(long totalActualTt) {
        TotalActualTt = totalActualTt;
    }

    public void setTotalDelay(long totalDelay) {
        TotalDelay = totalDelay;
    }

    public void setTotalOptimalTt(long totalOptimalTt) {
        TotalOptimalTt = totalOptimalTt;
    }

    /**
     * Keeps the caller's list by reference; no copy is made.
     */
    public void setTrafficEvents(List<TrafficEvent2> trafficEvents) {
        TrafficEvents = trafficEvents;
    }

    public void setTrafficJamCount(short trafficJamCount) {
        TrafficJamCount = trafficJamCount;
    }
}
