/*
 * Turns one report feed stream, gzipped or plain, into a ParsedReportData. The stream is parsed to
 * a JSONObject, then "f" and "fl" feed speed traps, "i" incidents and "v" traffic jams. Each entry
 * goes to a per-kind parser built with the same sourceType. An entry that throws JSONException is
 * dropped on its own, so the rest of that array survives. Any other failure stops filling and is
 * logged, and the partly filled result is still returned.
 */
package app.core.common.data.reports.datamanager.parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.config2.LoggingKt;
import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import app.core.common.data.parsers.JsonDataParser;
import parsers.Parser;
import app.datamanager.parser.json.IncidentParser;
import app.datamanager.parser.json.GalbeZoParser;
import app.datamanager.parser.json.TrafficJamParser;

import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportDataParser implements Parser {

    /**
     * Source id handed to every sub-parser as its typeId, and checked by CountryHelper to pick the
     * HMP layout for "f" entries.
     */
    public final Integer sourceType;
    public GalbeZoParser galbeZoParser;
    public TrafficJamParser trafficJamParser;
    public IncidentParser incidentParser;

    public ReportDataParser(Integer sourceType) {
        this.sourceType = sourceType;
        galbeZoParser = new GalbeZoParser(sourceType);
        trafficJamParser = new TrafficJamParser(sourceType);
        incidentParser = new IncidentParser(sourceType);
    }

    /**
     * Each element must itself be a JSON array. An element whose parse throws JSONException is
     * skipped, so one bad entry only shortens the list. Other exceptions reach the caller's catch.
     */
    public final List<GalbeZo> parseSpeedTraps(JSONArray array, boolean isHmp) {
        final List<GalbeZo> speedTraps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                speedTraps.add(galbeZoParser.parse(array.getJSONArray(i), isHmp));
            } catch (JSONException e) {
                String message = "Exception while extracting Flitser: " + e.getMessage();
            }
        }
        return speedTraps;
    }

    @Override
    public Object parse(InputStream data) {
        // When the gunzip helper yields null, the original stream is parsed as it came.
        final InputStream unzipped = AppUtils.Helpers.gunzipStream(data, ReportDataParser.class.getSimpleName());
        final JsonDataParser parser = new JsonDataParser();
        JSONObject resultsObject = unzipped != null ? parser.parse(unzipped) : parser.parse(data);
        // A null JSON result makes the method return null rather than an empty result, which
        // handleReport treats as no new data.
        if (resultsObject != null) {
            final ParsedReportData result = new ParsedReportData();
            try {
                // "f" and "fl" are merged into one list. "f" entries use the HMP layout when the
                // source is Ukraine; "fl" entries never do.
                List<GalbeZo> allSpeedTraps = new ArrayList<>();
                if (resultsObject.has("f")) {
                    final JSONArray array = resultsObject.getJSONArray("f");
                    allSpeedTraps.addAll(parseSpeedTraps(array, CountryHelper.isUkraine(sourceType)));
                }

                if (resultsObject.has("fl")) {
                    final JSONArray array = resultsObject.getJSONArray("fl");
                    allSpeedTraps.addAll(parseSpeedTraps(array, false));
                }

                // speedTraps is set even when neither key is present, giving an empty list, unlike
                // incidents and trafficJams.
                result.speedTraps = allSpeedTraps;

                if (resultsObject.has("i")) {
                    final JSONArray array = resultsObject.getJSONArray("i");
                    final List<Incident> incidents = new ArrayList<>();
                    incidents.addAll(parseIncidents(array));
                    result.incidents = incidents;
                }
                if (resultsObject.has("v")) {
                    final JSONArray array = resultsObject.getJSONArray("v");
                    final List<TrafficJam> trafficJams = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            // TrafficJamParser returns null when no line points could be read;
                            // such jams are left out rather than stored.
                            TrafficJam trafficJam = trafficJamParser.parse(array.getJSONArray(i));
                            if (trafficJam != null) {
                                trafficJams.add(trafficJam);
                            }
                        } catch (JSONException e) {
                            String message = "Exception while extracting File: " + e.getMessage();
                        }
                    }
                    result.trafficJams = trafficJams;
                }
            } catch (Exception e) {
                LoggingKt.log("[RADATAPARSER] Error parsing data for " + sourceType.toString() + ", failed with the following message: " + e.getMessage());
                String message = "Exception while parsing RoadAlertData: " + e;
            }
            return result;
        }
        return null;
    }

    /**
     * Incidents whose type parses to UNKNOWN are filtered out. An entry throwing JSONException is
     * skipped like in parseSpeedTraps.
     */
    public final List<Incident> parseIncidents(final JSONArray array) {
        final List<Incident> incidents = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            try {
                Incident incident = incidentParser.parse(array.getJSONArray(i));
                if (!Incident.IncidentType.UNKNOWN.equals(incident.getType())) {
                    incidents.add(incident);
                }
            } catch (JSONException e) {
                String message = "Exception while extracting Incident: " + e.getMessage();
            }
        }
        return incidents;
    }
}
