/*
 * Click handler that sends a tap on its view to the export activity's back handling, like the
 * system back key.
 */
package app.trip;

import android.view.View;

import nl.talririx.tripregistration.TripExportActivity;

public final class ExportBackListener implements View.OnClickListener {
    public final TripExportActivity activity;

    public ExportBackListener(TripExportActivity tripExportActivity) {
        this.activity = tripExportActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
