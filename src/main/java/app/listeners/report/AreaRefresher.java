/*
 * A Runnable whose only step is the area report activity's finishWithResult, so that closing step
 * can be handed to anything that takes a Runnable.
 */
package app.listeners.report;

import nl.talririx.controllers.activities.report.ReportInAreaActivity;

public final class AreaRefresher implements Runnable {
    public final ReportInAreaActivity activity;

    public AreaRefresher(ReportInAreaActivity reportInAreaActivity) {
        this.activity = reportInAreaActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.finishWithResult();
    }
}
