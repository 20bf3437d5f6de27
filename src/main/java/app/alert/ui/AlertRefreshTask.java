/*
 * Timer task that recomputes the progress state of an activate alert view for its report.
 * Trajectory reports take progress and maximum from the trajectory result and prefer the
 * route-based values. Bridge-closed reports take them from a two-element times array. Lane-closed
 * reports set only the fraction, using points found for the last known location. The view's
 * progress, mode and fraction fields are written directly.
 */
package app.alert.ui;

import android.content.Context;
import android.location.Location;

import java.util.TimerTask;

import app.factory.ContextWindowView;
import app.report.util.ReportExtensionsKt;
import app.report.util.TrajectoryReportKt;
import app.state.LocationState;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;
import nl.talririx.views.alerts.v2.map.MapActivateAlertView;

public final class AlertRefreshTask extends TimerTask {

    public final MapActivateAlertView view;
    public final BaseReport report;

    public AlertRefreshTask(MapActivateAlertView view, BaseReport report){
        this.view = view;
        this.report = report;
    }

    @Override
    public final void run() {
        if (this.report.isBaseTrajectReport()) {
            BaseTrajectReport trajectoryReport = this.report.asBaseTrajectReport();
            Location location = LocationState.lastLocation;
            Context context = this.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");

            // The trajectory is evaluated against the last shared location and the route currently
            // held by the context's window view.
            BaseTrajectReport.ProgressResult result = TrajectoryReportKt.buildTrajectoryReport(trajectoryReport, location, ((ContextWindowView) ContextWindowView.Companion.getInstance(context)).currentRoute());

            // When neither flag is set, progress and mode keep their previous values and the
            // fraction below is recomputed from those.
            if (result.hasRouteResult) {
                this.view.progress = (int)result.currentProgressForRoute;
                this.view.mode = (int)result.maxProgressForRoute;
            } else if (result.hasResult) {
                this.view.progress = (int)result.currentProgress;
                this.view.mode = (int)result.maxProgress;
            }

            // Example: progress 30 with mode 120 gives 0.25; the float cast avoids integer
            // division, which would give 0.
            this.view.fraction = (float) this.view.progress / this.view.mode;
            // postInvalidate is used because a TimerTask runs on the timer's own thread, not the
            // UI thread.
            this.view.postInvalidate();
        } else if (ReportExtensionsKt.isCitsBridgeClosed(this.report)) {
            // Element 1 becomes mode and element 0 becomes progress, so times {15, 60} give
            // fraction 0.25.
            Integer[] times = ReportExtensionsKt.getBridgeClosedTimes(ReportExtensionsKt.asCitsBridgeClosed(this.report));
            this.view.mode = times[1];
            this.view.progress = times[0];
            this.view.fraction = (float) this.view.progress / this.view.mode;
            this.view.postInvalidate();
        } else {
            if (this.report instanceof CitsLaneClosed){

                Location location = LocationState.lastLocation;
                // Without a known location no points are searched and the fraction keeps its
                // previous value.
                Float[] points = location!=null ? ((CitsLaneClosed)this.report).findPoints(location) : null;
                if (points!=null)this.view.fraction = points[0];
            }
        }
    }
}
