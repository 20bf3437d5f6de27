/*
 * Runs on the UI thread with one progress result and writes it into the holder reached through
 * loader, then callback. The whole panel is filled only when the result has data and the
 * file-reports preference is on; otherwise the holder's progress bar is reset. A route result is
 * preferred over the plain one, and each branch sets the minutes title, the remaining-distance
 * text and a percentage on the bar. In each branch the percentage is capped at 100.
 */
package app.dashboard.traject;

import android.view.View;

import app.config.contract.AppUtils;
import app.navigation.checker.NavigationPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;

public final class TrajectReportUpdater extends Lambda implements Function1 {
    public final TrajectReportLoader owner;
    public final BaseTrajectReport.ProgressResult report;

    @Override
    public Object invoke(Object it) {
        if (report.hasResult && NavigationPreferences.fileReportsEnabled.isEnabled(ReportDetailsViewHolder.getContext(owner.owner.owner))) {
            owner.owner.owner.progressBar.setVisibility(View.VISIBLE);
            owner.owner.owner.detailsText.setVisibility(View.GONE);
            // Turns off the distance view's own updates before this method writes the distance
            // text into it.
            owner.owner.owner.titleView.getDistanceView().setUpdates(false);
            if (report.hasRouteResult) {
                // The int cast truncates, so any remainder under one minute, such as 0.9, becomes
                // 0 and shows the end-of-delay text instead of a minute count.
                owner.owner.owner.titleView.getTitleView().setText((int) report.remainingProgressMinutesForRoute == 0
                        ? owner.owner.owner.itemView.getContext().getString(R.string.end_of_delay)
                        : ReportDetailsViewHolder.formatString(owner.owner.owner, R.string.another_x_min_no_route,
                                new Object[]{(int) report.remainingProgressMinutesForRoute}));
                owner.owner.owner.titleView.getDistanceView().setText(ReportDetailsViewHolder.formatString(owner.owner.owner, R.string.common_another_x,
                        new Object[]{AppUtils.Helpers.formatDistance(ReportDetailsViewHolder.getContext(owner.owner.owner), report.remainingProgressForRoute)}));
                // Percentage of the route covered. Anything past 100 is treated as the route being
                // finished.
                float progressPercent = 100f * (report.currentProgressForRoute / report.maxProgressForRoute);
                // Past the end of the route, the distance text is cleared and the bar is pinned at
                // 100.
                if (progressPercent > 100) {
                    owner.owner.owner.titleView.getDistanceView().setText("");
                    progressPercent = 100f;
                }
                owner.owner.owner.progressBar.setProgress(progressPercent);
            } else {
                // Same minute truncation as the route branch, using the non-route remaining
                // minutes.
                owner.owner.owner.titleView.getTitleView().setText((int) report.remainingProgressMinutes == 0
                        ? owner.owner.owner.itemView.getContext().getString(R.string.end_of_delay)
                        : owner.owner.owner.itemView.getContext().getString(R.string.another_x_min_no_route, (int) report.remainingProgressMinutes));
                owner.owner.owner.titleView.getDistanceView().setText(ReportDetailsViewHolder.formatString(owner.owner.owner, R.string.common_another_x,
                        new Object[]{AppUtils.Helpers.formatDistance(ReportDetailsViewHolder.getContext(owner.owner.owner), report.remainingProgress)}));
                // In this branch the plain current value is divided by maxProgress.
                float progressPercent = 100f * (report.currentProgress / report.maxProgress);
                // Unlike the route branch, an overshoot here shows a formatted zero distance
                // rather than an empty text.
                if (progressPercent > 100) {
                    owner.owner.owner.titleView.getDistanceView().setText(ReportDetailsViewHolder.formatString(owner.owner.owner, R.string.common_another_x,
                            new Object[]{AppUtils.Helpers.formatDistance(ReportDetailsViewHolder.getContext(owner.owner.owner), 0F)}));
                    progressPercent = 100f;
                }
                owner.owner.owner.progressBar.setProgress(progressPercent);
            }
        } else {
            // No result, or the preference is off, so the bar returns to its reset state and the
            // texts are left as they are.
            ReportDetailsViewHolder.resetProgressBar(owner.owner.owner);
        }
        return Unit.INSTANCE;
    }

    public TrajectReportUpdater(TrajectReportLoader owner, BaseTrajectReport.ProgressResult report) {
        super(1);
        this.owner = owner;
        this.report = report;
    }
}
