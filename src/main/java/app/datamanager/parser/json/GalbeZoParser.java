/*
 * Converts one speed trap entry, [values, phrases, localized arrays...], into a GalbeZo or a
 * GalbeZoHmp. The forceHmp flag picks the type per call; ReportDataParser passes true only for "f"
 * entries of Ukrainian sources. Both layouts store typeId as reportId. When a location results,
 * both store a GeoHash of it at precision 5 as reportType. Text fields prefer the device-language
 * localized array and fall back field by field to phrases.
 */
package app.datamanager.parser.json;

import android.text.TextUtils;

import app.geo.geohash.GeoHash;

import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;

import org.json.JSONArray;
import org.json.JSONException;

public class GalbeZoParser extends JsonParserBase<GalbeZo> {

    /**
     * Source id; written as reportId on every parsed trap.
     */
    public final Integer typeId;

    public GalbeZoParser(Integer typeId) {
        this.typeId = typeId;
    }

    /**
     * A value of the wrong JSON type at a read index, such as a non-numeric string where a double
     * is read, throws JSONException.
     */
    public GalbeZo parse(final JSONArray array, boolean forceHmp) throws JSONException {
        final JSONArray values = getJsonArrayOrNull(array, 0);
        final JSONArray phrases = getJsonArrayOrNull(array, 1);
        JSONArray localeStrings = findLocalizedArray(array);
        if (forceHmp) {
            final GalbeZoHmp hmp = new GalbeZoHmp();
            hmp.setGeoHash(getStringOrNull(values, 0));
            // A missing HMP speed becomes 0 rather than null.
            hmp.setHmpSpeed(getFloatOrDefault(values, 1, 0F));
            hmp.setCoordinates(getDoubleOrNull(values, 2), getDoubleOrNull(values, 3));
            // reportType is computed from the parsed coordinates, not copied from the geohash
            // string at index 0. It is skipped when no location results.
            if (hmp.getLocation() != null) {
                hmp.setReportType(GeoHash.encode(hmp.getLocation().getLatitude(), hmp.getLocation().getLongitude(), 5));
            }
            hmp.setUpdateCount(getInteger(values, 4));
            hmp.setDirectionFromCode(getInteger(values, 5));
            hmp.setSource(getInteger(values, 6));
            hmp.setStreet(getStringOrNull(values, 7));
            // In this HMP layout, city sits at index 8, where GalbeZoHmpParser reads a name
            // instead. Validity, speeds and typeCode follow at 9 to 12.
            hmp.setCity(getStringOrNull(values, 8));
            hmp.setValid(getIntBoolean(values, 9));
            hmp.setAverageSpeed(getFloatOrDefault(values, 10, null));
            hmp.setMaxSpeed(getFloatOrDefault(values, 11, null));
            hmp.setTypeCode(getStringOrNull(values, 12));
            hmp.setReportId(typeId);
            // For each field, an empty or null localized value falls back to the matching phrases
            // entry.
            if (localeStrings != null) {
                String road = getStringOrNull(localeStrings, 1);
                String name = getStringOrNull(localeStrings, 2);
                String location = getStringOrNull(localeStrings, 3);
                hmp.setRoad(unescapeHtml(TextUtils.isEmpty(road) ? getStringOrNull(phrases, 0) : road));
                hmp.setPlace(unescapeHtml(TextUtils.isEmpty(name) ? getStringOrNull(phrases, 1) : name));
                hmp.setComment(unescapeHtml(TextUtils.isEmpty(location) ? getStringOrNull(phrases, 2) : location));
            } else {
                hmp.setRoad(unescapeHtml(getStringOrNull(phrases, 0)));
                hmp.setPlace(unescapeHtml(getStringOrNull(phrases, 1)));
                hmp.setComment(unescapeHtml(getStringOrNull(phrases, 2)));
            }
            return hmp;
        } else {
            // In the plain layout, coordinates are at 1 to 2, speeds at 3 to 4, count 5, source 6,
            // street 7, city 8 and typeCode 9.
            final GalbeZo trap = new GalbeZo();
            trap.setGeoHash(getStringOrNull(values, 0));
            trap.setCoordinates(getDoubleOrNull(values, 1), getDoubleOrNull(values, 2));
            if (trap.getLocation() != null) {
                trap.setReportType(GeoHash.encode(trap.getLocation().getLatitude(), trap.getLocation().getLongitude(), 5));
            }
            // Speeds stay null when missing.
            trap.setAverageSpeed(getFloatOrDefault(values, 3, null));
            trap.setMaxSpeed(getFloatOrDefault(values, 4, null));
            trap.setUpdateCount(getInteger(values, 5));
            trap.setSource(getInteger(values, 6));
            trap.setStreet(getStringOrNull(values, 7));
            trap.setCity(getStringOrNull(values, 8));
            trap.setTypeCode(getStringOrNull(values, 9));
            trap.setReportId(typeId);
            if (localeStrings != null) {
                String road = getStringOrNull(localeStrings, 1);
                String name = getStringOrNull(localeStrings, 2);
                String location = getStringOrNull(localeStrings, 3);
                trap.setRoad(unescapeHtml(TextUtils.isEmpty(road) ? getStringOrNull(phrases, 0) : road));
                trap.setPlace(unescapeHtml(TextUtils.isEmpty(name) ? getStringOrNull(phrases, 1) : name));
                trap.setComment(unescapeHtml(TextUtils.isEmpty(location) ? getStringOrNull(phrases, 2) : location));
            } else {
                trap.setRoad(unescapeHtml(getStringOrNull(phrases, 0)));
                trap.setPlace(unescapeHtml(getStringOrNull(phrases, 1)));
                trap.setComment(unescapeHtml(getStringOrNull(phrases, 2)));
            }
            return trap;
        }
    }
}
