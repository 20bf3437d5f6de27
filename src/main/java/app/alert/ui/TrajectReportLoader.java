/*
 * Computes a trajectory progress result for one report from a given location and the current
 * route, then passes it to a TrajectProgressUpdater to draw. The receiver is an Anko async
 * context, and drawing goes through its uiThread call so that view changes happen on the UI
 * thread.
 */
package app.alert.ui;

import android.content.Context;
import android.location.Location;

import app.util.singleton.SingletonHolder;
import app.report.util.TrajectoryReportKt;
import app.factory.ContextWindowView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.views.alerts.v2.map.MapAlertViewProgress;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class TrajectReportLoader extends Lambda<Unit> implements Function1<AnkoAsyncContext<MapAlertViewProgress>, Unit> {
    public final MapAlertViewProgress progress;
    public final BaseTrajectReport report;
    public final Location location;

    public TrajectReportLoader(MapAlertViewProgress progress, BaseTrajectReport report, Location location) {
        super(1);
        this.progress = progress;
        this.report = report;
        this.location = location;
    }

    @Override
    public Unit invoke(AnkoAsyncContext<MapAlertViewProgress> receiver) {
        BaseTrajectReport trajectReport = this.report;
        Location lastLocation = this.location;
        SingletonHolder holder = ContextWindowView.Companion;
        Context context = this.progress.getContext();
        // The route comes from the ContextWindowView instance obtained for the progress view's
        // context.
        BaseTrajectReport.ProgressResult result = TrajectoryReportKt.buildTrajectoryReport(trajectReport, lastLocation, ((ContextWindowView) holder.getInstance(context)).currentRoute());
        AsyncKt.uiThread(receiver, new TrajectProgressUpdater(this, result));
        return Unit.INSTANCE;
    }
}
