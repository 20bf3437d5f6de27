/*
 * Builds report model objects (GalbeZo or GalbeZoHmp, Incident and TrafficJam) from raw
 * coordinates and values, filling each through setters. Location fields use five-character geohash
 * cells from GeoHash.encode. Short random ids are the first five characters of a random UUID. Each
 * call returns a new object; the only static state is an ISO date-time formatter.
 */
package n.a.f.q.reports;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import app.config.contract.AppUtils;
import app.geo.geohash.GeoHash;

import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class ReportFactoryKt {
    private static final DateTimeFormatter mDateFormat = ISODateTimeFormat.dateTime();

    /**
     * A non-null hmpSpeed yields a GalbeZoHmp with direction code 0 and marked not valid;
     * otherwise a plain GalbeZo is built.
     */
    public static GalbeZo createGalbeZo(double latitude, double longitude, int updateCount, int source, String street, String city, float averageSpeed, float maxSpeed, String description, String location, String comment, Float hmpSpeed, String typeCode) {
        GalbeZo galbeZo = null;
        if (hmpSpeed != null) {
            GalbeZoHmp galbeZoHmp = new GalbeZoHmp();
            galbeZoHmp.setHmpSpeed(hmpSpeed.floatValue());
            galbeZoHmp.setDirectionFromCode(Integer.valueOf(0));
            galbeZoHmp.setValid(Boolean.valueOf(false));
            galbeZo = galbeZoHmp;
        }
        // Covers the case of a null hmpSpeed, so the method never returns null.
        if (galbeZo == null) {
            galbeZo = new GalbeZo();
        }
        // The geoHash field gets five random hex characters, not a geohash; e.g. a UUID beginning
        // "3f2a9c1b" gives "3f2a9".
        galbeZo.setGeoHash(UUID.randomUUID().toString().substring(0, 5));
        galbeZo.setCoordinates(Double.valueOf(latitude), Double.valueOf(longitude));
        // The report type gets the point's five-character geohash cell, roughly 5 km across.
        galbeZo.setReportType(GeoHash.encode(latitude, longitude, 5));
        galbeZo.setUpdateCount(Integer.valueOf(updateCount));
        galbeZo.setSource(source);
        galbeZo.setStreet(street);
        galbeZo.setCity(city);
        galbeZo.setAverageSpeed(Float.valueOf(averageSpeed));
        galbeZo.setMaxSpeed(Float.valueOf(maxSpeed));
        galbeZo.setRoad(description);
        galbeZo.setPlace(location);
        galbeZo.setComment(comment);
        galbeZo.setTypeCode(typeCode);
        return galbeZo;
    }

    /**
     * Always marked confirmed; reportId is unboxed, so a null reportId throws
     * NullPointerException.
     */
    public static Incident createIncident(double latitude, double longitude, float speed, Incident.IncidentType incidentType, Integer reportId, String description, String roadName, String comment) {
        Incident incident = new Incident();
        incident.setGeoHash(generateId());
        incident.setLocation(AppUtils.Helpers.toLocation(new LatLng(latitude, longitude)));
        incident.setReportType(GeoHash.encode(latitude, longitude, 5));
        incident.setSpeed(Float.valueOf(speed));
        incident.setConfirmed(true);
        incident.setType(Integer.valueOf(incidentType.code));
        incident.setReportId(reportId.intValue());
        incident.setRoad(description);
        incident.setRoadName(roadName);
        incident.setComment(comment);
        return incident;
    }

    /**
     * The points become both the point list and a de-duplicated list of five-character geohash
     * cells. A null reportId throws NullPointerException when it is unboxed.
     */
    public static TrafficJam createTrafficJam(Integer reportId, float lengthKm, TrafficJam.TrafficTrend trafficTrend, int queueCount, int jamLength, int delaySeconds, int severity, String description, String name, String road2, String location, LatLng... points) {
        TrafficJam trafficJam = new TrafficJam();
        trafficJam.setReportId(reportId.intValue());
        // Every jam gets the same fixed geoHash string, unlike the random ids of the other
        // reports.
        trafficJam.setGeoHash("1337");
        trafficJam.setLengthKm(Float.valueOf(lengthKm));
        trafficJam.setTrend(trafficTrend);
        trafficJam.setQueueCount(queueCount);
        trafficJam.setJamLength(Integer.valueOf(jamLength));
        trafficJam.setDelaySeconds(Integer.valueOf(delaySeconds));
        trafficJam.setSeverity(Integer.valueOf(severity));
        // Arrays.asList wraps the varargs array, so the stored list has a fixed size.
        trafficJam.setPoints(Arrays.asList(points));
        // A set de-duplicates the cells: e.g. three points where two share a cell yield two
        // geohashes, in HashSet order rather than point order.
        Set hashSet = new HashSet();
        for (LatLng latLng : trafficJam.getPoints()) {
            hashSet.add(GeoHash.encode(latLng.latitude, latLng.longitude, 5));
        }
        trafficJam.setGeoHashes(new ArrayList(hashSet));
        trafficJam.setRoad(description);
        trafficJam.setName(name);
        trafficJam.setRoad2(road2);
        trafficJam.setLocation4(location);
        return trafficJam;
    }

    public static String generateId() {
        // Five hexadecimal characters give 16^5 = 1,048,576 possible ids.
        return UUID.randomUUID().toString().substring(0, 5);
    }
}
