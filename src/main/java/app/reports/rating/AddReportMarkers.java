/*
 * Gathers the reports to show for the route's passed indexes and schedules one AddReportMarker per
 * report on the UI thread. It runs as the body of an Anko async block. The filtering in
 * getVisibleReports, including its results callback, therefore runs on the thread that runs this
 * block, while each map change is posted separately through runOnUiThread.
 */
package app.reports.rating;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import route.RouteProgress2;

import nl.talririx.fmcore.data.model.reports.BaseReport;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class AddReportMarkers extends Lambda<Unit> implements Function1<AnkoAsyncContext, Unit> {
    public final /* synthetic */ RouteProgress2 routeProgress;
    public final /* synthetic */ ReportMarkerManager markerManager;

    public AddReportMarkers(ReportMarkerManager reportMarkerManager, RouteProgress2 routeProgress2) {
        super(1);
        this.markerManager = reportMarkerManager;
        this.routeProgress = routeProgress2;
    }

    @Override // Function1
    public Unit invoke(AnkoAsyncContext asyncContext) {
        if (asyncContext == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        ArrayList visibleReports = new ArrayList();
        // passedIndexes is used as the collection of country ids that getVisibleReports walks
        // through; an empty collection yields no reports and no markers.
        visibleReports.addAll(this.markerManager.getVisibleReports(this.routeProgress.passedIndexes));
        Iterator it = visibleReports.iterator();
        while (it.hasNext()) {
            BaseReport baseReport = (BaseReport) it.next();
            ReportMarkerManager reportMarkerManager = this.markerManager;
            Intrinsics.checkNotNullExpressionValue(baseReport, "baseReport");
            Context context = reportMarkerManager.appContext;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Each report gets its own posted AddReportMarker, and each of those catches its own
            // exceptions, so a failure on one marker does not stop the others.
            AsyncKt.runOnUiThread(context, new AddReportMarker(reportMarkerManager, baseReport));
        }
        return Unit.INSTANCE;
    }
}
