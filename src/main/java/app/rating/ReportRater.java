/*
 * Holds one report's rating job. start stores the application context, the report and the on/off
 * choice, then posts the first RateReportTask. Tasks are launched from the main looper, run one at
 * a time on a single background thread and read these fields back, with attempts counting retries.
 */
package app.rating;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.model.ResultCode;
import app.reports.rating.IncidentRater;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;

public class ReportRater {

    /**
     * The amount of attempts to retry rating upon receiving a failed result.
     */
    public static final int MAX_ATTEMPTS = 5;

    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public BaseReport report;
    public boolean enabled;
    public int attempts = 0;

    public static int getAttempts(ReportRater reporter) {
        return reporter.attempts;
    }

    public void start(Context context, BaseReport report, boolean enabled) {
        this.context = context.getApplicationContext();
        this.report = report;
        this.enabled = enabled;

        postRating();
    }

    public final void postRating() {
        final RateReportTask task = new RateReportTask(this);
        // Posting to the main looper lets the AsyncTask be started from the main thread, which
        // AsyncTask requires, whatever thread called postRating.
        handler.post(() -> task.executeOnExecutor(executor));
    }

    public final boolean rateIncident(Incident incident) {

        // Only expired incidents are sent, and only ResultCode.SUCCESS counts as rated.
        if(!incident.isExpired()) return true;

        ResultCode result = IncidentRater.INSTANCE.sendRating(context, incident.getGeoHash(), enabled, false, null);
        return result.equals(ResultCode.SUCCESS);
    }

}
