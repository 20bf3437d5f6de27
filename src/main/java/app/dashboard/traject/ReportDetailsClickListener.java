/*
 * Opens the report details screen for the holder's current report when the view is clicked; a
 * click on a CitsLaneClosed report does nothing.
 */
package app.dashboard.traject;

import android.content.Intent;
import android.view.View;

import nl.talririx.controllers.activities.report.ReportDetailsActivity_;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

public final class ReportDetailsClickListener implements View.OnClickListener {
    public final CompactReportHolder holder;

    @Override
    public final void onClick(View view) {
        if (this.holder.getCurrentReport() instanceof CitsLaneClosed) {
            return;
        }
        ReportDetailsActivity_.IntentBuilder intentBuilder = ReportDetailsActivity_.createIntentBuilder(this.holder.getContext());
        intentBuilder.withReport(this.holder.getCurrentReport());
        // Lets start() work from a context that is not an Activity; setFlags replaces any flags
        // already set on the builder's intent.
        intentBuilder.get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentBuilder.start();
    }

    public ReportDetailsClickListener(CompactReportHolder holder) {
        this.holder = holder;
    }
}
