/*
 * Runs one rating attempt off the main thread for the report held by a ReportRater and hands
 * failures back to that rater. doInBackground sends the rating in the way that fits the report's
 * kind. onPostExecute runs on the main thread and either stops on success or raises the rater's
 * attempt count and posts a fresh task until MAX_ATTEMPTS is reached.
 */
package app.rating;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import java.util.Map;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils.Helpers;
import app.config.contract.RequestExecutor;
import app.data.RequestUrls;
import app.reports.model.AnalyticsParam;
import parsers.StringParser;
import app.misc.AppUtils;
import app.misc.AppVariant;
import app.misc.ContextReporter;
import app.misc.PrefKeys;
import app.misc.Reporter;
import app.network.HttpRequestExecutor;
import app.welrenix.DefaultWelreNixManager;
import app.welrenix.WelreNixManager;
import app.state.LocationState;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public class RateReportTask extends AsyncTask<Void, Void, Boolean> {

    public final ReportRater reporter;

    public RateReportTask(ReportRater reporter) {
        this.reporter = reporter;
    }

    @Override
    public Boolean doInBackground(Void[] params) {
        // Only retries wait, because attempts is 0 on the first run. An interrupt cuts the 5000 ms
        // sleep short, and the rating goes ahead.
        if(ReportRater.getAttempts(reporter) > 0) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // Ignore
            }
        }

        boolean result;
        // Exactly one branch runs, picked in the order speed trap, incident, welrenix; a report
        // that is none of these counts as rated.
        if(reporter.report.isGalbeZo()) {
            BaseReport report = reporter.report.asGalbeZo();
            Reporter galbeZoReporter = new ContextReporter(reporter.context);
            String reportId = report.getGeoHash();
            Location location = LocationState.lastLocation;
            boolean enabled = reporter.enabled;
            String deviceId = Helpers.getDeviceId(galbeZoReporter.context);
            int response;
            // Without a known location nothing is sent
            if(location == null) {
                response = 0;
            } else {
                // The query carries the device id, on or off from enabled, and the report's
                // geohash as flitserid; only a reply of 1 counts as success.
                response = galbeZoReporter.submitReport("rateGalbezo&deviceid=" + deviceId + "&rate="
                        + (enabled ? "on" : "off") + "&flitserid=" + reportId + "&version=9.5");
            }
            // A missing location gives 0 here, so this branch fails and onPostExecute schedules a
            // retry.
            result = response == 1;
        } else if(reporter.report.isIncident()) {
            // rateIncident returns true for an incident that has not expired, without sending
            // anything.
            result = reporter.rateIncident(reporter.report.asIncident());
        } else if(reporter.report.isWelreNix()) {
            BaseReport report = reporter.report.asWelreNix();
            Context context = reporter.context;
            String reportId = report.getGeoHash();
            // Remember when this welrenix was rated
            Map<String, String> ratedSpeedcams = AppUtils.jsonToMap(PrefKeys.ratedSpeedcams.getString(context));
            // Keyed by the report's geohash with the current epoch milliseconds, replacing any
            // earlier entry; it is saved before the request, so it stays even if the rating fails.
            ratedSpeedcams.put(String.valueOf(reportId), String.valueOf(System.currentTimeMillis()));
            PrefKeys.ratedSpeedcams.putString(context, AppUtils.mapToJson(ratedSpeedcams));
            WelreNixManager welreNixManager = new DefaultWelreNixManager(reporter.context);
            String recordId = report.getGeoHash();
            boolean enabled = reporter.enabled;
            String query = "rateWelrenix&deviceid=" + Helpers.getDeviceId(welreNixManager.context)
                    + "&recordid=" + recordId + "&seen=" + (enabled ? "on" : "off");
            // A vendor 6 build appends vendorid=6 here, and a vendor 7 build appends vendorid=7
            // when the URL is built.
            if(AppVariant.isVendor6()) {
                query = query + "&vendorid=6";
            }
            String url = welreNixManager.createUrl(AppVariant.isVendor7() ? query + "&vendorid=7" : query);
            RequestExecutor requestExecutor = ConfigAccess.getRequestExecutor();
            Context requestContext = welreNixManager.context;
            String preparedUrl = RequestUrls.build(url);
            // The configured request executor must be an HttpRequestExecutor, or this cast throws.
            String response = ((HttpRequestExecutor) requestExecutor).execute(requestContext, preparedUrl);
            // Stays false if parsing or the analytics call throws, and also when response is null,
            // because getBytes then throws inside the try.
            boolean success = false;
            try {
                Boolean.parseBoolean(new StringParser().parse(new java.io.ByteArrayInputStream(response.getBytes())));
                Helpers.logEventWithParams("rate - welrenix", new AnalyticsParam[]{new AnalyticsParam("success", "true")});
                success = true;
            } catch (Exception e) {
                String message = "Exception rating welrenix: " + e;
            }
            result = success;
        } else {
            // No rating possible, just return success
            result = true;
        }

        return result;
    }

    @Override
    public void onPostExecute(Boolean result) {

        // Success ends the chain; no further task is posted.
        if(result) {
            String message = "Rating success for report " + reporter.report;
            return;
        }

        // attempts starts at 0. A failed run with attempts 0 to 4 raises it to 1 to 5 and posts
        // again, and a failure seen with attempts 5 stops, so there are at most six runs in all.
        if(ReportRater.getAttempts(reporter) < ReportRater.MAX_ATTEMPTS) {
            // Retry rating
            reporter.attempts++;
            // The new task waits its turn on the rater's single background thread, and then its
            // opening sleep delays it by 5 s.
            reporter.postRating();
        } else {
            String message = "Rating failed for report " + reporter.report;
        }

    }

}
