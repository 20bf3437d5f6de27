/*
 * Turns a gzip-compressed JSON document into average-speed checks grouped by country id. parse
 * unpacks and reads the whole text, builds one JSONObject and hands it to parseChecks. parseChecks
 * looks up each known country code as a key holding an array of check objects with one-letter
 * fields. The small getters return null for an absent or mistyped field, so one bad field does not
 * drop its check. Any document-level failure yields an empty map, so callers never receive null.
 */
package app.jalvavo;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import app.util.LocalizedText;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import app.geo.geohash.GeoHash;
import parsers.Parser;

import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JalvaVoParser implements Parser<Map<Integer, List<AvgSpeedCheck>>> {

    @Override
    public Map<Integer, List<AvgSpeedCheck>> parse(InputStream inputStream) {
        // A null result from the gunzip helper skips parsing and ends in the empty map.
        inputStream = AppUtils.Helpers.gunzipStream(inputStream, JalvaVoParser.class.getSimpleName());
        if (inputStream != null) {
            JSONObject jsonObject = null;
            try {
                String json;
                // readLine drops line breaks and the lines are joined without a separator; JSON
                // allows line breaks only as whitespace between tokens.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                json = sb.toString();
                // An empty document leaves jsonObject null, which also leads to the empty map.
                jsonObject = TextUtils.isEmpty(json) ? null : new JSONObject(json);
            } catch (Exception e) {
                LocalizedText.logException("Exception parsing JSON: ", e);
            }
            if (jsonObject != null) {
                try {
                    // A JSONException here discards every country parsed so far and returns the
                    // empty map instead.
                    return parseChecks(jsonObject);
                } catch (JSONException e) {
                    LocalizedText.logException("Exception parsing avgSpeedChecks: ", e);
                }
            }
        }
        return new HashMap<>();
    }

    public final Map<Integer, List<AvgSpeedCheck>> parseChecks(JSONObject jsonObject) throws JSONException {
        Map<Integer, List<AvgSpeedCheck>> checksByCountry = new HashMap<>();
        // Iterates every known country id; codes absent from the document or mapped to JSON null
        // get no entry, while an empty array gives an empty list.
        for (Integer id : CountryHelper.getAllCountryIds()) {
            int countryId = id.intValue();
            if (jsonObject.has(CountryHelper.getCountryCode(Integer.valueOf(countryId))) && !jsonObject.isNull(CountryHelper.getCountryCode(Integer.valueOf(countryId)))) {
                // A value that is not an array throws and aborts the whole parse.
                JSONArray countryChecks = jsonObject.getJSONArray(CountryHelper.getCountryCode(Integer.valueOf(countryId)));
                List<AvgSpeedCheck> checks = new ArrayList<>();
                for (int i = 0; i < countryChecks.length(); i++) {
                    List<LatLng> segmentPath;
                    // A non-object element throws and aborts the whole parse, not just this check.
                    JSONObject checkJson = countryChecks.getJSONObject(i);
                    AvgSpeedCheck avgSpeedCheck = new AvgSpeedCheck();
                    avgSpeedCheck.setGeoHash(getString(checkJson, "i"));
                    avgSpeedCheck.setRouteName(getString(checkJson, "w"));
                    avgSpeedCheck.setRoad(getString(checkJson, "r"));
                    Float lengthInMeters = null;
                    if (checkJson.has("l")) {
                        try {
                            // getString also turns a JSON number into text, so both 1500 and
                            // "1500" give 1500.0; text that is not a number leaves the length
                            // null.
                            lengthInMeters = Float.valueOf(checkJson.getString("l"));
                        } catch (Exception e) {
                            LocalizedText.builder("Error getting float value for avgSpeedCheck, ").append(e.toString()).toString();
                        }
                    }
                    avgSpeedCheck.setLengthInMeters(lengthInMeters);
                    avgSpeedCheck.setDaySpeedLimit(getInteger(checkJson, "m"));
                    avgSpeedCheck.setNightSpeedLimit(getInteger(checkJson, "n"));
                    JSONArray pointsArray = getJsonArray(checkJson, "c");
                    // A check without "c" gets an empty path, never null.
                    avgSpeedCheck.setPoints(pointsArray != null ? parsePath(pointsArray) : new ArrayList<LatLng>());
                    JSONArray geoHashArray = getJsonArray(checkJson, "g");
                    List<GeoHash> geoHashes = new ArrayList<>();
                    // getJsonArray returns null when "g" is absent, so a check without geohashes
                    // gets an empty list here.
                    for (int ii = 0; geoHashArray != null && ii < geoHashArray.length(); ii++) {
                        try {
                            // A single unreadable entry is skipped, so the list may be shorter
                            // than the array.
                            geoHashes.add(GeoHash.decode(geoHashArray.getString(ii)));
                        } catch (JSONException e) {
                            LocalizedText.builder("Error getting geohashes value for avgSpeedCheck, ").append(e.toString()).toString();
                        }
                    }
                    avgSpeedCheck.setGeoHashes(geoHashes);
                    JSONArray segmentArray = getJsonArray(checkJson, "s");
                    List<AvgSpeedCheck.AvgSpeedCheckSegment> segments = new ArrayList<>();
                    if (segmentArray != null) {
                        // The index is the position in the array, so a skipped bad segment leaves
                        // a gap: if segment 1 fails, the list holds indices 0 and 2.
                        for (int segmentIndex = 0; segmentIndex < segmentArray.length(); segmentIndex++) {
                            try {
                                JSONObject segmentJson = segmentArray.getJSONObject(segmentIndex);
                                segmentPath = parsePath(segmentJson.getJSONArray("c"));
                                segments.add(new AvgSpeedCheck.AvgSpeedCheckSegment(segmentIndex, segmentPath, getInteger(segmentJson, "m"), getInteger(segmentJson, "n")));
                            } catch (JSONException e) {
                                LocalizedText.logException("Exception getting segment: ", e);
                            }
                        }
                    }
                    avgSpeedCheck.setSegments(segments);
                    avgSpeedCheck.setReportId(countryId);
                    avgSpeedCheck.setNote(getString(checkJson, "b"));
                    // Boolean.valueOf is true only for "true", ignoring case; a missing "avg"
                    // gives null and so false.
                    avgSpeedCheck.setEnabled(Boolean.valueOf(getString(checkJson, "avg")).booleanValue());
                    checks.add(avgSpeedCheck);
                }
                checksByCountry.put(Integer.valueOf(countryId), checks);
            }
        }
        return checksByCountry;
    }

    /**
     * Returns null when the key is absent or its value is not an array.
     */
    public final JSONArray getJsonArray(JSONObject jsonObject, String key) {
        JSONArray result = null;
        if (jsonObject.has(key)) {
            try {
                result = jsonObject.getJSONArray(key);
            } catch (JSONException e) {
                LocalizedText.builder("Error getting json array value for avgSpeedCheck, ").append(e.toString()).toString();
            }
        }
        return result;
    }

    // Coordinates come as [longitude, latitude] pairs
    public final List<LatLng> parsePath(JSONArray coordinates) {
        // A malformed pair is skipped, so the path may hold fewer points than the array has
        // entries.
        List<LatLng> path = new ArrayList<>();
        for (int i = 0; i < coordinates.length(); i++) {
            try {
                JSONArray pair = coordinates.getJSONArray(i);
                path.add(new LatLng(pair.getDouble(1), pair.getDouble(0)));
            } catch (JSONException e) {
                LocalizedText.builder("Error getting gps path for avgSpeedCheck, ").append(e.toString()).toString();
            }
        }
        return path;
    }

    /**
     * Returns null only when the key is absent or getString fails.
     */
    public final String getString(JSONObject jsonObject, String key) {
        String value = null;
        if (jsonObject.has(key)) {
            try {
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                LocalizedText.builder("Error getting string value for avgSpeedCheck, ").append(e.toString()).toString();
            }
        }
        return value;
    }

    /**
     * getInt also accepts numeric strings, so "50" gives 50; an absent or non-numeric value gives
     * null.
     */
    public final Integer getInteger(JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getInt(key);
            } catch (JSONException e) {
                LocalizedText.builder("Error getting integer value for avgSpeedCheck, ").append(e.toString()).toString();
            }
        }
        return null;
    }
}
