/*
 * Turns one incident entry into an Incident. Index 0 (values) and index 1 (phrases) must be
 * arrays; getJSONArray throws otherwise, and ReportDataParser then drops the entry. Besides point
 * data, flags and alert codes, it reads localized text and an optional polyline of [lat, lng]
 * pairs at values[11].
 */
package app.datamanager.parser.json;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import app.geo.geohash.GeoHash;

import nl.talririx.fmcore.data.model.reports.Incident;

import org.json.JSONArray;
import org.json.JSONException;

public class IncidentParser extends JsonParserBase<Incident> {

    /**
     * Source id stored as reportId on every incident.
     */
    public final int typeId;

    public IncidentParser(int typeId) {
        this.typeId = typeId;
    }

    public Incident parse(final JSONArray array) throws JSONException {
        // A missing or non-array slot throws JSONException here, unlike the trap parsers, which
        // read these slots as null.
        final JSONArray values = array.getJSONArray(0);
        final JSONArray phrases = array.getJSONArray(1);
        final Incident incident = new Incident();

        incident.setGeoHash(getStringOrNull(values, 0));
        String typeCode = getStringOrNull(values, 1);
        // Type code is set only when present, leaving the Incident's own default otherwise.
        if (typeCode != null) {
            incident.setTypeCode(typeCode);
        }
        incident.setCoordinates(getDoubleOrNull(values, 2),
                getDoubleOrNull(values, 3));
        if (incident.getLocation() != null) {
            // reportType is a precision-5 GeoHash of the parsed location, computed only when a
            // location results.
            incident.setReportType(GeoHash.encode(incident.getLocation().getLatitude(), incident.getLocation().getLongitude(), 5));
        }
        incident.setSpeed(getFloatOrDefault(values, 4, null));
        incident.setConfirmed(getIntBoolean(values, 5));
        // parseIncidents discards incidents whose type resolves to UNKNOWN.
        incident.setType(getInteger(values, 6));
        incident.setReportId(typeId);
        // Indices are read out of order: alert codes 7, expired 10, confirmations 9 and accuracy
        // 8.
        incident.setAlertCodes(getStringList(values, 7));
        incident.setExpired(getIntBoolean(values, 10));
        incident.setConfirmations(getInteger(values, 9));
        incident.setAccuracy(getFloatOrDefault(values, 8, null));
        JSONArray localeStrings = findLocalizedArray(array);
        if (localeStrings != null) {
            String road = getStringOrNull(localeStrings, 1);
            String name = getStringOrNull(localeStrings, 2);
            String location = getStringOrNull(localeStrings, 3);
            incident.setRoad(unescapeHtml(TextUtils.isEmpty(road) ? getStringOrNull(phrases, 0) : road));
            incident.setRoadName(unescapeHtml(TextUtils.isEmpty(name) ? getStringOrNull(phrases, 1) : name));
            // The localized location text is used for the comment,
            // replacing phrases[2].
            incident.setComment(unescapeHtml(TextUtils.isEmpty(location) ? getStringOrNull(phrases, 2) : location));
            // The photo URL always comes from phrases[4]; the localized array has no entry for it.
            incident.setPhotoUrl(unescapeHtml(getStringOrNull(phrases, 4)));
        } else {
            incident.setRoad(unescapeHtml(getStringOrNull(phrases, 0)));
            incident.setRoadName(unescapeHtml(getStringOrNull(phrases, 1)));
            incident.setComment(unescapeHtml(getStringOrNull(phrases, 2)));
            incident.setPhotoUrl(unescapeHtml(getStringOrNull(phrases, 4)));
        }
        // Optional polyline: each element must be a two-number array in latitude, longitude order.
        // A bad pair throws and drops the whole incident.
        final JSONArray coordinates = getJsonArrayOrNull(values, 11);
        if (coordinates != null) {
            final ArrayList<LatLng> coordinateList = new ArrayList<>();
            final int coordinatesLength = coordinates.length();
            for (int i = 0; i < coordinatesLength; i++) {
                final JSONArray values2 = coordinates.getJSONArray(i);
                coordinateList.add(new LatLng(values2.getDouble(0), values2.getDouble(1)));
            }
            incident.setCoordinates(coordinateList);
        }
        return incident;
    }
}
