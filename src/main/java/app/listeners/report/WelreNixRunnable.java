/*
 * A Runnable that calls the activity's sendResult when run, so sending can be posted or passed on
 * as a Runnable.
 */
package app.listeners.report;

import nl.talririx.controllers.activities.report.ReportWelreNixActivity;

public final class WelreNixRunnable implements Runnable {
    public final ReportWelreNixActivity activity;

    public WelreNixRunnable(ReportWelreNixActivity reportWelreNixActivity) {
        this.activity = reportWelreNixActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.sendResult();
    }
}
