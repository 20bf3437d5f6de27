package app.listeners.report;

import nl.talririx.controllers.activities.report.ReportByLocationActivity;

/**
 * Runs the activity's updateViews, for posting onto the UI thread.
 */
public final class LocationRefresher implements Runnable {
    public final ReportByLocationActivity activity;

    public LocationRefresher(ReportByLocationActivity reportByLocationActivity) {
        this.activity = reportByLocationActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.finishWithResult();
    }
}
