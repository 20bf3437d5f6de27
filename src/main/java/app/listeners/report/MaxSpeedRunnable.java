/*
 * A Runnable whose only step is the maximum speed activity's sendResult, so that send can be
 * scheduled or passed wherever a Runnable is taken.
 */
package app.listeners.report;

import nl.talririx.controllers.activities.report.ReportMaximumSpeedActivity;

public final class MaxSpeedRunnable implements Runnable {
    public final ReportMaximumSpeedActivity activity;

    public MaxSpeedRunnable(ReportMaximumSpeedActivity reportMaximumSpeedActivity) {
        this.activity = reportMaximumSpeedActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.sendResult();
    }
}
