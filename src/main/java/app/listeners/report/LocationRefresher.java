package app.listeners.report;

import nl.talririx.controllers.activities.report.ReportByLocationActivity;

/**
 * The send button's countdown action: when the countdown completes, the report is sent with the
 * activity's finishWithResult, as AreaRefresher does for the area screen.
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
