/*
 * Runs on Anko's background executor for one location fix, started by TrajectLocationCallback. It
 * reads the current route from the ContextWindowView instance for the holder's context. It then
 * measures the holder's current report against that location and route, and hands the result to
 * the UI thread. The holder reached through owner.owner is the same one TrajectReportUpdater later
 * writes into.
 */
package app.dashboard.traject;

import android.content.Context;
import android.location.Location;

import app.factory.ContextWindowView;
import app.report.util.TrajectoryReportKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import route.RouteProgress2;

/**
 * Builds the trajectory report from the location and the current route progress, then passes the
 * result on to TrajectReportUpdater through AsyncKt.uiThread.
 */
public final class TrajectReportLoader extends Lambda implements Function1 {
    public final TrajectLocationCallback owner;
    public final Location location;

    @Override
    public Object invoke(Object o) {
        // doAsync passes its AnkoAsyncContext as the only argument, and uiThread below needs it to
        // post back to the main thread.
        AnkoAsyncContext receiver = (AnkoAsyncContext) o;
        Context context = owner.owner.itemView.getContext();
        RouteProgress2 report = ((ContextWindowView) ContextWindowView.companion.getInstance(context)).currentRoute();
        BaseTrajectReport.ProgressResult progressResult = TrajectoryReportKt.buildTrajectoryReport(owner.owner.getCurrentReport().asBaseTrajectReport(), location, report);
        ReportDetailsViewHolder.setProgressVisible(owner.owner, false);
        AsyncKt.uiThread(receiver, new TrajectReportUpdater(this, progressResult));
        return Unit.INSTANCE;
    }

    public TrajectReportLoader(TrajectLocationCallback owner, Location location) {
        // Arity 1 matches the single receiver argument that doAsync passes to invoke.
        super(1);
        this.owner = owner;
        this.location = location;
    }
}
