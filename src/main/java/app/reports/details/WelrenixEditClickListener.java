package app.reports.details;

import android.content.Intent;
import android.view.View;

import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity_;
import nl.talririx.fmcore.data.model.reports.WelreNix;

/**
 * Opens the speed camera management screen for the report currently shown in the details view.
 */
public class WelrenixEditClickListener implements View.OnClickListener {
    public final ReportDetailsView2 details;

    public WelrenixEditClickListener(ReportDetailsView2 reportDetailsView) {
        this.details = reportDetailsView;
    }

    @Override
    public void onClick(View view) {
        // The report is read at click time, so a report replaced or cleared since the button was
        // wired does nothing unless it is still a WelreNix.
        if (this.details.report instanceof WelreNix) {
            WelreNix welrenix = (WelreNix) this.details.report;
            Intent intent = new Intent(this.details.context, WelrenixManagementActivity_.class);
            // The receiving activity reads the camera under the "Flitspaal" key; renaming it on
            // one side only loses the extra.
            intent.putExtra("Flitspaal", welrenix);
            this.details.context.startActivity(intent);
        }
    }
}
