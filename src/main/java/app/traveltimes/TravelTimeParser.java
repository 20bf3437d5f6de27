/*
 * Unzips the stream, reads it into one string and parses a JSON object. It then copies the
 * barometer, the total length and one GenericTravelTime per record into the returned list.
 */
package app.traveltimes;

import android.text.TextUtils;

import app.util.LocalizedText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import app.config.contract.AppUtils;
import app.reports.model.TravelTimeList;
import parsers.Parser;

import nl.talririx.fmcore.data.model.reports.GenericTravelTime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a gzipped JSON object with a "Records" array into a TravelTimeList. It returns an empty
 * result, never null, on any failure.
 */
public class TravelTimeParser implements Parser {

	@Override
	public Object parse(InputStream inputStream) {

		GZIPInputStream gzipInputStream = null;
		try {
			gzipInputStream = new GZIPInputStream(inputStream);
		} catch (IOException e) { /* Nothing */}

		JSONObject jsonResponse = null;
		try {
			BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(gzipInputStream, "UTF-8"));
			StringBuilder responseString = new StringBuilder();
			String inputStr;
			while ((inputStr = inputStreamReader.readLine()) != null) {
				responseString.append(inputStr);
			}
			String responseText = responseString.toString();
			if (!TextUtils.isEmpty(responseText))
				jsonResponse = new JSONObject(responseText);
		} catch (Exception e) {
			LocalizedText.b("Exception parsing JSON: ", e);
		}

		// Created outside the checks so the caller always gets a list, which is empty when no
		// Records key is present.
		TravelTimeList<GenericTravelTime> result = new TravelTimeList<GenericTravelTime>();
		if (jsonResponse != null && jsonResponse.has("Records")) {
			try {
				// Get metadata
				result.barometer = jsonResponse.has("Barometer") ? jsonResponse.getInt("Barometer") : -1;
				// A missing Barometer becomes -1. TotalLength is divided by 1000 with integer
				// division: 12345 gives 12, and a missing value of -1 gives 0 rather than -1.
				result.totalLength = (int) ((jsonResponse.has("TotalLength") ? jsonResponse.getLong("TotalLength") : -1L) / 1000L);
				
				// Extract records
				JSONArray jsonTravelTimes = jsonResponse.getJSONArray("Records");
				for (int i = 0; i < jsonTravelTimes.length(); i++) {
					JSONObject jsonTravelTime = jsonTravelTimes.getJSONObject(i);
					
					GenericTravelTime travelTime = new GenericTravelTime();
					travelTime.setSource(AppUtils.Helpers.optString(jsonTravelTime, "TN"));
					travelTime.setLabel(AppUtils.Helpers.optString(jsonTravelTime, "FN"));
					travelTime.setMinTime(jsonTravelTime.has("TA") ? jsonTravelTime.getInt("TA") : -1);
					travelTime.setMaxTime(jsonTravelTime.has("TD") ? jsonTravelTime.getInt("TD") : -1);
					travelTime.setAverageTime(jsonTravelTime.has("DS") ? jsonTravelTime.getInt("DS") : -1);
					travelTime.setRouteId(jsonTravelTime.has("I") ? jsonTravelTime.getInt("I") : -1);
					double lat = jsonTravelTime.has("FLT") ? jsonTravelTime.getDouble("FLT") : -1;
					double lng = jsonTravelTime.has("FLG") ? jsonTravelTime.getDouble("FLG") : -1;
					// The end point is set only when both coordinates are above zero. Missing
					// values (-1) and any zero or negative coordinate leave it unset.
					if (lat > 0 && lng > 0)
						travelTime.setEndPoint(AppUtils.Helpers.createLocation(lat, lng));
					
					result.add(travelTime);
				}
			} catch (JSONException e) {
				// One bad record ends the loop, and records already added stay in the result.
				LocalizedText.b("Exception extracting travel times: ", e);
			}
		}
		return result;
	}
}
