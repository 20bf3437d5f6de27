/*
 * A click listener that calls the report details activity's close on any click, whichever view was
 * clicked.
 */
package app.listeners.report;

import android.view.View;

import nl.talririx.controllers.activities.report.ReportDetailsActivity_;

public class DetailsClickListener implements View.OnClickListener {
    public final ReportDetailsActivity_ activity;

    public DetailsClickListener(ReportDetailsActivity_ reportDetailsActivity) {
        this.activity = reportDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.close();
    }
}
