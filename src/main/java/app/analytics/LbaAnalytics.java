package app.analytics;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;

/**
 * Logs the location-based messages shown to the user.
 */
public final class LbaAnalytics {

    /** One event for every message shown, with where it came from ("bron": foreground or background). */
    public static void logLbaNotification(String lbaTitle, String title, String lbaId, String lbaName, String description, String location, String bron) {
        // The event name and parameter keys are literal strings, so renaming one logs under a new
        // name. Null values are passed on as given.
        AppUtils.Helpers.logEventWithParams("lba - notification",
                new AnalyticsParam("lbaTitle", lbaTitle),
                new AnalyticsParam("title", title),
                new AnalyticsParam("lbaId", lbaId),
                new AnalyticsParam("lbaName", lbaName),
                new AnalyticsParam("description", description),
                new AnalyticsParam("location", location),
                new AnalyticsParam("bron", bron));
    }
}
