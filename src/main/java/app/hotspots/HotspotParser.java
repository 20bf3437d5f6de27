/*
 * Turns a gzipped JSON array of objects into PoliceHotspot entries: parse unzips and reads the
 * whole body, then hands each object to parseHotspot. Objects that fail are skipped one by one.
 * Any failure before the loop yields an empty list, so the result is never null.
 */
package app.hotspots;

import android.location.Location;
import android.text.TextUtils;

import app.util.LocalizedText;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import parsers.Parser;

import nl.talririx.fmcore.data.model.reports.PoliceHotspot;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotspotParser implements Parser<List<PoliceHotspot>> {

	public final PoliceHotspot parseHotspot(JSONObject jsonObject) throws JSONException {
		PoliceHotspot hotspot = new PoliceHotspot();
		// The numeric id is stored as text in the geo hash field, so an id of 42 becomes "42".
		hotspot.setGeoHash(LocalizedText.a("").append(jsonObject.getInt("id")).toString());
		hotspot.setRoad(jsonObject.getString("road"));
		// The keys hmp, b1 and b2 are optional and stay unset when absent or JSON null. Every
		// other key read here is required, and a missing one throws JSONException, which drops the
		// whole entry.
		if (jsonObject.has("hmp") && !jsonObject.isNull("hmp")) {
			hotspot.setAverageSpeed((float) jsonObject.getDouble("hmp"));
		}

		double lat = jsonObject.getDouble("la");
		double lng = jsonObject.getDouble("lo");
		Location location = new Location("");
		location.setLatitude(lat);
		location.setLongitude(lng);
		hotspot.setLocation(location);

		hotspot.setStreet(jsonObject.getString("r"));
		hotspot.setCity(jsonObject.getString("c"));
		if (jsonObject.has("b1") && !jsonObject.isNull("b1")) {
			hotspot.setStartKm((float) jsonObject.getDouble("b1"));
		}
		if (jsonObject.has("b2") && !jsonObject.isNull("b2")) {
			hotspot.setEndKm((float) jsonObject.getDouble("b2"));
		}
		// The report id holds the country id looked up from the cc code.
		hotspot.setReportId(CountryHelper.getCountryIdByCode(jsonObject.getString("cc")));
		hotspot.setReportTypeFromGeoHash(jsonObject.getString("geo"));
		hotspot.setReportCount(jsonObject.getInt("count"));

		return hotspot;
	}

	@Override
	public List<PoliceHotspot> parse(InputStream inputStream) {
		List<PoliceHotspot> hotspots = new ArrayList<>();

		// UnZip the inputStream
		InputStream gunZippedData = AppUtils.Helpers.gunzipStream(inputStream, HotspotParser.class.getSimpleName());
		// Returns the empty list when the stream cannot be unzipped.
		if (gunZippedData == null) {
			return hotspots;
		}

		// Get the JSONArray from the inputStream data
		JSONArray jsonData = null;
		try {
			BufferedReader streamReader = new BufferedReader(new InputStreamReader(gunZippedData, "UTF-8"));
			StringBuilder responseStrBuilder = new StringBuilder();
			String inputStr;
			while ((inputStr = streamReader.readLine()) != null) {
				// readLine drops line breaks, so the lines are joined with no separator.
				responseStrBuilder.append(inputStr);
			}
			String text = responseStrBuilder.toString();
			if (!TextUtils.isEmpty(text))
				jsonData = new JSONArray(text);
		} catch (Exception e) {
			LocalizedText.a("Exception while parsing JSONArray: ").append(e.getMessage()).toString();
		}

		// Loop the jsonArray to create HotspotObjects
		if (jsonData != null) {
			for (int i = 0; i < jsonData.length(); i++) {
				try {
					hotspots.add(parseHotspot(jsonData.getJSONObject(i)));
				} catch (JSONException e) {
					LocalizedText.b("Exception getting hotspot from array: ", e);
				}
			}
		}
		return hotspots;
	}
}
