/*
 * Click listener for a report's action view. It takes the context from the clicked view and passes
 * it, with the stored sheet and report, to ReportDetailsSheet.launchReport.
 */
package app.dialog.report;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * Callable object to handle view clicks
 */
public final class ReportClickListener implements View.OnClickListener {
    public final ReportDetailsSheet sheet;
    public final BaseReport report;

    public ReportClickListener(ReportDetailsSheet sheet, BaseReport report) {
        this.sheet = sheet;
        this.report = report;
    }

    public final void onClick(View view) {
        ReportDetailsSheet sheet = this.sheet;
        // A null clicked view or view context fails here with an exception before any action runs.
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "v.context");
        ReportDetailsSheet.launchReport(sheet, context, this.report);
    }
}
