/*
 * Routes clicks on the speed-trap report activity by mode. Mode 0 runs the activity's back
 * handling. Mode 1 opens a ReportGalbeZoFragment through Helpers.openFragment and then logs the
 * manual-report event. Any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.config.contract.AppUtils.Helpers;
import app.galbezo.map.ReportGalbeZoFragment;
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity;

public final class GalbeZoReportClickListener implements View.OnClickListener {
    public final Object activity;
    public final int mode;

    public GalbeZoReportClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0:
                ((ReportGalbeZoActivity) activity).onBackPressed();
                return;
            case 1:
                // A new fragment instance is created on every tap.
                Helpers.openFragment((ReportGalbeZoActivity) activity, new ReportGalbeZoFragment());
                Helpers.logEvent("report - speed trap - manual");
                return;
            default:
                throw null;
        }
    }
}
