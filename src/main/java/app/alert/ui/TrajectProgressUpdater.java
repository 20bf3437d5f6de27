/*
 * Draws a trajectory progress result into the loader's progress view on the UI thread: it sets the
 * bar from current and maximum progress and writes a title for traffic jams or average speed
 * checks. It takes the view and report from the TrajectReportLoader that created it and ignores
 * its own argument.
 */
package app.alert.ui;

import android.widget.TextView;

import app.config.contract.AppUtils.Helpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.views.SimpleProgressBar;
import nl.talririx.views.alerts.v2.map.MapAlertViewProgress;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class TrajectProgressUpdater extends Lambda<Unit> implements Function1<MapAlertViewProgress, Unit> {
    public final TrajectReportLoader loader;
    public final BaseTrajectReport.ProgressResult trajectInfo;

    public TrajectProgressUpdater(TrajectReportLoader loader, BaseTrajectReport.ProgressResult trajectInfo) {
        super(1);
        this.loader = loader;
        this.trajectInfo = trajectInfo;
    }

    @Override
    public Unit invoke(MapAlertViewProgress it) {
        // When hasResult is false the view is left unchanged.
        if (this.trajectInfo.hasResult) {
            // All four values come from the route-based fields when hasRouteResult is set and from
            // the plain fields otherwise, so the bar and the title use one consistent source.
            float remainingProgress = this.trajectInfo.hasRouteResult ? this.trajectInfo.remainingProgressForRoute : this.trajectInfo.remainingProgress;
            float remainingProgressMinutes = this.trajectInfo.hasRouteResult ? this.trajectInfo.remainingProgressMinutesForRoute : this.trajectInfo.remainingProgressMinutes;
            float currentProgress = this.trajectInfo.hasRouteResult ? this.trajectInfo.currentProgressForRoute : this.trajectInfo.currentProgress;
            float maxProgress = this.trajectInfo.hasRouteResult ? this.trajectInfo.maxProgressForRoute : this.trajectInfo.maxProgress;
            ((SimpleProgressBar) this.loader.progress._$_findCachedViewById(R.id.progressBar)).setProgress(currentProgress, maxProgress);
            if (this.loader.report.isTrafficJam()) {
                // Minutes are truncated, not rounded: 0.9 gives 0 and shows the end-of-delay text,
                // while 12.8 gives 12 and the text built with "12 min".
                int remainingJamMinutes = (int) remainingProgressMinutes;
                if (remainingJamMinutes == 0) {
                    TextView nightmodeTextView = (NightmodeTextView) this.loader.progress._$_findCachedViewById(R.id.reportTitle);
                    nightmodeTextView.setText(this.loader.progress.getContext().getString(R.string.end_of_delay));
                } else {
                    TextView nightmodeTextView = (NightmodeTextView) this.loader.progress._$_findCachedViewById(R.id.reportTitle);
                    nightmodeTextView.setText(this.loader.progress.getContext().getString(R.string.traject_report_x_left, remainingJamMinutes + " min"));
                }
            } else if (this.loader.report.isAvgSpeedCheck()) {
                TextView nightmodeTextView = (NightmodeTextView) this.loader.progress._$_findCachedViewById(R.id.reportTitle);
                // The remaining distance is rounded to the nearest multiple of 25 before
                // formatting: 137 / 25 = 5.48 rounds to 5, giving 125, and 138 / 25 = 5.52 rounds
                // to 6, giving 150.
                nightmodeTextView.setText(this.loader.progress.getContext().getString(R.string.traject_report_x_left, Helpers.formatDistance(this.loader.progress.getContext(), (float) (Math.round(remainingProgress / 25) * 25))));
            }
        }
        return Unit.INSTANCE;
    }
}
