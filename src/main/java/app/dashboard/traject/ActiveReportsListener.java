/*
 * Receives the collection of alerted reports from the alert bus and keeps the owning holder's
 * avgSpeedCheck in step with it. The first report that is an average-speed check is stored, and an
 * empty collection, or one without such a report, clears the field to null. LocationLookupAction
 * later reads this stored check.
 */
package app.dashboard.traject;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

import app.event.bus.AlertedReport;
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class ActiveReportsListener<T> implements Action1 {
    public final AvgSpeedReportViewHolder owner;

    @Override
    public void call(Object obj) {
        Iterable<AlertedReport> iterable = (Collection) obj;
        AvgSpeedReportViewHolder avgSpeedReportViewHolder = this.owner;
        Intrinsics.checkExpressionValueIsNotNull(iterable, "activeReports");
        AvgSpeedCheck avgSpeedCheck = null;
        // Scans in iteration order and returns at the first match, so later average-speed checks
        // in the same collection are ignored.
        for (AlertedReport alertedReport : iterable) {
            if (alertedReport.report.isAvgSpeedCheck()) {
                if (alertedReport != null) {
                    BaseReport baseReport = alertedReport.report;
                    if (baseReport != null) {
                        avgSpeedCheck = baseReport.asAvgSpeedCheck();
                    }
                }
                AvgSpeedReportViewHolder.setAvgSpeedCheck(avgSpeedReportViewHolder, avgSpeedCheck);
                return;
            }
        }
        AvgSpeedReportViewHolder.setAvgSpeedCheck(avgSpeedReportViewHolder, null);
    }

    public ActiveReportsListener(AvgSpeedReportViewHolder holder) {
        this.owner = holder;
    }
}
