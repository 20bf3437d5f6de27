/*
 * Builds a TrafficJam from one entry, [values, strings, localized arrays...]. The entry must have
 * a "LINESTRING (lng lat, ...)" text at values[7]. With no usable point, the entry yields null,
 * and ReportDataParser leaves it out. The remaining numeric fields come from values, and four text
 * fields come from the localized array or strings.
 */
package app.datamanager.parser.json;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import nl.talririx.fmcore.data.model.reports.TrafficJam;

import org.json.JSONArray;
import org.json.JSONException;

public class TrafficJamParser extends JsonParserBase<TrafficJam> {

    /**
     * Source id stored as reportId on each jam.
     */
    public final Integer typeId;

    public TrafficJamParser(Integer typeId) {
        this.typeId = typeId;
    }

    public TrafficJam parse(JSONArray array) throws JSONException {
        // Both slots must be arrays; otherwise JSONException drops the entry in the caller.
        JSONArray values = array.getJSONArray(0);
        JSONArray strings = array.getJSONArray(1);
        String lineString = getStringOrNull(values, 7);
        List<LatLng> points = new ArrayList<>();
        // Trace: "LINESTRING (4.9 52.3, 4.8 52.4)" is stripped to "4.9 52.3, 4.8 52.4" and split
        // on commas. "4.9 52.3" gives lng 4.9 and lat 52.3, stored as LatLng(52.3, 4.9). A pair
        // that does not split into exactly two tokens, for example one with a double space, is
        // skipped.
        if (!TextUtils.isEmpty(lineString) && lineString.startsWith("LINESTRING (") && lineString.endsWith(")")) {
            lineString = lineString.replace("LINESTRING (", "");
            lineString = lineString.replace(")", "");
            String[] coordinatePairs = lineString.split(",");
            for (String pair : coordinatePairs) {
                pair = pair.trim();
                String[] coordinates = pair.split(" ");
                if (coordinates.length == 2) {
                    Double lng = parseDoubleOrNull(coordinates[0]);
                    Double lat = parseDoubleOrNull(coordinates[1]);
                    if (lng != null && lat != null) {
                        points.add(new LatLng(lat, lng));
                    }
                }
            }
        }
        // A jam with no points is rejected even when its other fields are valid.
        if (points.isEmpty()) {
            return null;
        }
        final TrafficJam jam = new TrafficJam();
        jam.setReportId(typeId);
        jam.setGeoHash(getStringOrNull(values, 0));
        jam.setLengthKm(getFloatOrDefault(values, 1, null));
        jam.setTrend(TrafficJam.TrafficTrend.parser.parse(getStringOrNull(values, 2)));
        // The queue count is set only when values[3] is present, leaving the default otherwise.
        Integer queueCount = getInteger(values, 3);
        if (queueCount != null) {
            jam.setQueueCount(queueCount);
        }
        // Null when the slot is missing.
        jam.setJamLength(getInteger(values, 4));
        jam.setDelaySeconds(getInteger(values, 5));
        jam.setSeverity(getInteger(values, 6));
        jam.setPoints(points);
        jam.setDescription(getStringOrNull(values, 8));
        jam.setAlertCodes(getStringList(values, 9));
        // The localized array has four texts at 1 to 4, matched against strings 0 to 3, each with
        // its own empty-value fallback.
        JSONArray localeStrings = findLocalizedArray(array);
        if (localeStrings != null) {
            String road = getStringOrNull(localeStrings, 1);
            String name = getStringOrNull(localeStrings, 2);
            String road2 = getStringOrNull(localeStrings, 3);
            String location = getStringOrNull(localeStrings, 4);
            jam.setRoad(unescapeHtml(TextUtils.isEmpty(road) ? getStringOrNull(strings, 0) : road));
            jam.setName(unescapeHtml(TextUtils.isEmpty(name) ? getStringOrNull(strings, 1) : name));
            jam.setRoad2(unescapeHtml(TextUtils.isEmpty(road2) ? getStringOrNull(strings, 2) : road2));
            jam.setLocation4(unescapeHtml(TextUtils.isEmpty(location) ? getStringOrNull(strings, 3) : location));
        } else {
            jam.setRoad(unescapeHtml(getStringOrNull(strings, 0)));
            jam.setName(unescapeHtml(getStringOrNull(strings, 1)));
            jam.setRoad2(unescapeHtml(getStringOrNull(strings, 2)));
            jam.setLocation4(unescapeHtml(getStringOrNull(strings, 3)));
        }
        return jam;
    }

    /**
     * Returns null for text that Double.valueOf rejects, such as "abc", so one bad coordinate
     * skips only its pair.
     */
    public final Double parseDoubleOrNull(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
