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

/**
 * Turns the gzipped JSON file into lists of checks keyed by country id, skipping malformed entries
 * instead of failing the whole file.
 */
public class JalvaVoParser implements Parser<Map<Integer, List<AvgSpeedCheck>>> {

    @Override
    public Map<Integer, List<AvgSpeedCheck>> parse(InputStream inputStream) {
        // A failed gunzip returns null and the method ends with an empty map.
        inputStream = AppUtils.Helpers.gunzipStream(inputStream, JalvaVoParser.class.getSimpleName());
        if (inputStream != null) {
            JSONObject jsonObject = null;
            try {
                String json;
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Line breaks are dropped while joining; JSON does not need them between
                    // tokens.
                    sb.append(line);
                }
                json = sb.toString();
                jsonObject = TextUtils.isEmpty(json) ? null : new JSONObject(json);
            } catch (Exception e) {
                LocalizedText.logException("Exception parsing JSON: ", e);
            }
            if (jsonObject != null) {
                try {
                    return parseChecks(jsonObject);
                } catch (JSONException e2) {
                    LocalizedText.logException("Exception parsing avgSpeedChecks: ", e2);
                }
            }
        }
        // Every failure path ends here, so callers always get a map and never null.
        return new HashMap<>();
    }

    public final Map<Integer, List<AvgSpeedCheck>> parseChecks(JSONObject jsonObject) throws JSONException {
        Map<Integer, List<AvgSpeedCheck>> hashMap = new HashMap<>();
        // Only country codes known to CountryHelper are read; other top-level keys in the file are
        // ignored.
        for (Integer num : CountryHelper.getAllCountryIds()) {
            int countryId = num.intValue();
            if (jsonObject.has(CountryHelper.getCountryCode(Integer.valueOf(countryId))) && !jsonObject.isNull(CountryHelper.getCountryCode(Integer.valueOf(countryId)))) {
                // A country key whose value is not an array throws JSONException, which stops the
                // whole parse and yields an empty map.
                JSONArray jSONObjectArray = jsonObject.getJSONArray(CountryHelper.getCountryCode(Integer.valueOf(countryId)));
                List<AvgSpeedCheck> arrayList = new ArrayList<>();
                for (int i = 0; i < jSONObjectArray.length(); i++) {
                    List<LatLng> parsePath;
                    JSONObject jSONObject = jSONObjectArray.getJSONObject(i);
                    AvgSpeedCheck avgSpeedCheck = new AvgSpeedCheck();
                    avgSpeedCheck.setGeoHash(getString(jSONObject, "i"));
                    avgSpeedCheck.setRouteName(getString(jSONObject, "w"));
                    avgSpeedCheck.setRoad(getString(jSONObject, "r"));
                    Float f = null;
                    if (jSONObject.has("l")) {
                        try {
                            // The length is read as a string and then converted, so a number or a
                            // numeric string both work; a bad value leaves the length null.
                            f = Float.valueOf(jSONObject.getString("l"));
                        } catch (Exception e) {
                            LocalizedText.builder("Error getting float value for avgSpeedCheck, ").append(e.toString()).toString();
                        }
                    }
                    avgSpeedCheck.setLengthInMeters(f);
                    avgSpeedCheck.setDaySpeedLimit(getInteger(jSONObject, "m"));
                    avgSpeedCheck.setNightSpeedLimit(getInteger(jSONObject, "n"));
                    JSONArray pointsArray = getJsonArray(jSONObject, "c");
                    avgSpeedCheck.setPoints(pointsArray != null ? parsePath(pointsArray) : new ArrayList<LatLng>());
                    JSONArray jsonArray = getJsonArray(jSONObject, "g");
                    List<GeoHash> arrayList2 = new ArrayList<>();
                    // getJsonArray returns null when "g" is absent, so a check without geohashes
                    // gets an empty list here.
                    for (int ii = 0; jsonArray != null && ii < jsonArray.length(); ii++) {
                        try {
                            arrayList2.add(GeoHash.decode(jsonArray.getString(ii)));
                        } catch (JSONException e2) {
                            LocalizedText.builder("Error getting geohashes value for avgSpeedCheck, ").append(e2.toString()).toString();
                        }
                    }
                    avgSpeedCheck.setGeoHashes(arrayList2);
                    JSONArray jsonArray2 = getJsonArray(jSONObject, "s");
                    List<AvgSpeedCheck.AvgSpeedCheckSegment> arrayList3 = new ArrayList<>();
                    if (jsonArray2 != null) {
                        for (int i2 = 0; i2 < jsonArray2.length(); i2++) {
                            try {
                                JSONObject jsonObject2 = jsonArray2.getJSONObject(i2);
                                parsePath = parsePath(jsonObject2.getJSONArray("c"));
                                // The segment index is its position in the array; a skipped
                                // segment leaves a gap in the indices.
                                arrayList3.add(new AvgSpeedCheck.AvgSpeedCheckSegment(i2, parsePath, getInteger(jsonObject2, "m"), getInteger(jsonObject2, "n")));
                            } catch (JSONException e3) {
                                LocalizedText.logException("Exception getting segment: ", e3);
                            }
                        }
                    }
                    avgSpeedCheck.setSegments(arrayList3);
                    avgSpeedCheck.setReportId(countryId);
                    avgSpeedCheck.setNote(getString(jSONObject, "b"));
                    // Boolean.valueOf gives true only for the text "true", ignoring case, and
                    // false for null or any other value.
                    avgSpeedCheck.setEnabled(Boolean.valueOf(getString(jSONObject, "avg")).booleanValue());
                    arrayList.add(avgSpeedCheck);
                }
                hashMap.put(Integer.valueOf(countryId), arrayList);
            }
        }
        return hashMap;
    }

    /**
     * Returns null when the key is missing or not an array, so callers must check for null.
     */
    public final JSONArray getJsonArray(JSONObject jsonObject, String str) {
        JSONArray jSONArray = null;
        if (jsonObject.has(str)) {
            try {
                jSONArray = jsonObject.getJSONArray(str);
            } catch (JSONException e) {
                LocalizedText.builder("Error getting json array value for avgSpeedCheck, ").append(e.toString()).toString();
            }
        }
        return jSONArray;
    }

    // Coordinates come as [longitude, latitude] pairs
    public final List<LatLng> parsePath(JSONArray jSONArray) {
        List<LatLng> arrayList = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                JSONArray jsonArray = jSONArray.getJSONArray(i);
                // Index 1 is latitude and index 0 is longitude; for example [4.9, 52.3] becomes
                // LatLng(52.3, 4.9).
                arrayList.add(new LatLng(jsonArray.getDouble(1), jsonArray.getDouble(0)));
            } catch (JSONException e) {
                LocalizedText.builder("Error getting gps path for avgSpeedCheck, ").append(e.toString()).toString();
            }
        }
        return arrayList;
    }

    public final String getString(JSONObject jsonObject, String str) {
        String str2 = null;
        if (jsonObject.has(str)) {
            try {
                str2 = jsonObject.getString(str);
            } catch (JSONException e) {
                LocalizedText.builder("Error getting string value for avgSpeedCheck, ").append(e.toString()).toString();
            }
        }
        return str2;
    }

    /**
     * Returns null for a missing or non-integer value so that an unknown speed stays null instead
     * of 0.
     */
    public final Integer getInteger(JSONObject jsonObject, String str) {
        if (jsonObject.has(str)) {
            try {
                return jsonObject.getInt(str);
            } catch (JSONException e) {
                LocalizedText.builder("Error getting integer value for avgSpeedCheck, ").append(e.toString()).toString();
            }
        }
        return null;
    }
}
