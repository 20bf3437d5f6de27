/*
 * A click listener that closes the other-report activity with finish on any click. The clicked
 * view is ignored, so it fits any cancel control.
 */
package app.listeners.report;

import android.view.View;

import nl.talririx.controllers.activities.report.ReportOtherActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final ReportOtherActivity activity;

    public CancelClickListener(ReportOtherActivity reportOtherActivity) {
        this.activity = reportOtherActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
