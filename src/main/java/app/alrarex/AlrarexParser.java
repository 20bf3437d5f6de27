/*
 * Turns a gzipped JSON array of incident arrays into a list by handing each inner array to the
 * IncidentParser built for the given country id. The whole body is read into memory first and then
 * parsed in one step, and entries that fail are skipped.
 */
package app.alrarex;

import android.text.TextUtils;

import app.util.LocalizedText;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.config.contract.AppUtils;
import parsers.Parser;
import app.datamanager.parser.json.IncidentParser;

import org.json.JSONArray;
import org.json.JSONException;

public class AlrarexParser implements Parser {

	/* Parsers */
	public final IncidentParser incidentParser;

	/* Constructor stuff */
	public AlrarexParser(Integer countryId) {
		incidentParser = new IncidentParser(countryId);
	}

	@Override
	public Object parse(InputStream inputStream) {
		// Stays null unless the body parses as a JSON array, so an empty or unreadable response
		// returns null rather than an empty list.
		List incidents = null;
		// UnZip the inputStream
		InputStream gzipInputStream = AppUtils.Helpers.gunzipStream(inputStream, AlrarexParser.class.getSimpleName());
		
		JSONArray jsonIncidents = null;
		try {
			BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(gzipInputStream, "UTF-8"));
			StringBuilder responseString = new StringBuilder();
			String inputStr;
			while ((inputStr = inputStreamReader.readLine()) != null) {
				responseString.append(inputStr);
			}
			String responseText = responseString.toString();
			
			if (!TextUtils.isEmpty(responseText))
				jsonIncidents = new JSONArray(responseText);
		} catch (Exception e) {
			LocalizedText.a("Exception while parsing JSONArray: ").append(e.getMessage()).toString();
		}

		if (jsonIncidents != null) {
			incidents = new ArrayList<>();
			for (int i = 0; i < jsonIncidents.length(); i++) {
				try {
					// Each element must itself be an array; if one fails, it is logged and only
					// that element is dropped.
					incidents.add(incidentParser.parse(jsonIncidents.getJSONArray(i)));
				} catch (JSONException e) {
					LocalizedText.b("Exception extracting incident: ", e);
				}
			}
		}
		return incidents;
	}
}
