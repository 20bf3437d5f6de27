/*
 * Builds a GalbeZo or GalbeZoHmp from one entry shaped as [values, phrases, localized arrays...].
 * The typeId fixed at construction picks the layout for every call, not a per-call flag. In both
 * layouts, road, place and comment come from a localized array matching the device language when
 * one exists. Each of them falls back on its own to phrases. Unlike GalbeZoParser, it sets no
 * reportId or typeCode and derives no reportType from the location.
 */
package app.datamanager.parser.json;

import android.text.TextUtils;

import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.GalbeZoHmp;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Like GalbeZoParser, but the HMP layout is chosen by typeId 0, carries a name at index 8 and no
 * geohash.
 */
public class GalbeZoHmpParser extends JsonParserBase<GalbeZo> {

    /**
     * Selects the layout; it is not stored on the returned objects.
     */
    public final Integer typeId;

    public GalbeZoHmpParser(Integer typeId) {
        this.typeId = typeId;
    }

    public GalbeZo parse(final JSONArray array) throws JSONException {
        // values and phrases are null when their slot is JSON null or past the end of the array.
        final JSONArray values = getJsonArrayOrNull(array, 0);
        final JSONArray phrases = getJsonArrayOrNull(array, 1);
        // Looks only at elements from index 2 onward.
        JSONArray localeStrings = findLocalizedArray(array);
        if (typeId.equals(0)) {
            final GalbeZoHmp hmp = new GalbeZoHmp();
            hmp.setGeoHash(getStringOrNull(values, 0));
            // A missing HMP speed becomes 0 rather than null.
            hmp.setHmpSpeed(getFloatOrDefault(values, 1, 0F));
            hmp.setCoordinates(getDoubleOrNull(values, 2), getDoubleOrNull(values, 3));
            hmp.setUpdateCount(getInteger(values, 4));
            hmp.setDirectionFromCode(getInteger(values, 5));
            hmp.setSource(getInteger(values, 6));
            hmp.setStreet(getStringOrNull(values, 7));
            hmp.setName(getStringOrNull(values, 8));
            hmp.setCity(getStringOrNull(values, 9));
            // True only when index 10 holds 1; null or 2 gives false.
            hmp.setValid(getIntBoolean(values, 10));
            // Fallback is per field: with localized ["de", "", "Mitte", null], road comes from
            // phrases[0], place is "Mitte", and comment comes from phrases[2].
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
            // In the plain layout, coordinates are at 1 to 2, then speeds, count, source, street,
            // name and city.
            final GalbeZo trap = new GalbeZo();
            trap.setGeoHash(getStringOrNull(values, 0));
            trap.setCoordinates(getDoubleOrNull(values, 1), getDoubleOrNull(values, 2));
            // Average and maximum speed stay null when missing, unlike the HMP speed default of 0.
            trap.setAverageSpeed(getFloatOrDefault(values, 3, null));
            trap.setMaxSpeed(getFloatOrDefault(values, 4, null));
            trap.setUpdateCount(getInteger(values, 5));
            trap.setSource(getInteger(values, 6));
            trap.setStreet(getStringOrNull(values, 7));
            // Name at index 8 moves city to index 9, unlike GalbeZoParser.
            trap.setName(getStringOrNull(values, 8));
            trap.setCity(getStringOrNull(values, 9));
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
