package app.reports.rating;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import m.Unit;
import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;

import route.RouteProgress2;

import nl.talririx.fmcore.data.model.reports.BaseReport;

import p.d.a.a_2;
import p.d.a.h_2;

/**
 * Background job: filters reports for the passed country indexes off the main thread, then posts
 * one AddReportMarker per report to run with the app context.
 */
public final class AddReportMarkers extends Lambda implements Function1<a_2, Unit> {
    public final /* synthetic */ RouteProgress2 $countryData;
    public final /* synthetic */ ReportMarkerManager this$0;

    public AddReportMarkers(ReportMarkerManager reportMarkerManager, RouteProgress2 routeProgress2) {
        super(1);
        this.this$0 = reportMarkerManager;
        this.$countryData = routeProgress2;
    }

    @Override // m.c.a.Function1
    public Unit invoke(a_2 asyncContext) {
        if (asyncContext == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }
        // A copy of the filtered list, so iteration here does not depend on the list
        // getVisibleReports returned.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.this$0.getVisibleReports(this.$countryData.passedIndexes));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            BaseReport baseReport = (BaseReport) it.next();
            ReportMarkerManager reportMarkerManager = this.this$0;
            Intrinsics.a((Object) baseReport, "baseReport");
            Context context = reportMarkerManager.appContext;
            Intrinsics.a((Object) context, "context");
            // Each marker is added in its own posted task rather than here, because map work is
            // done through the context-bound task.
            h_2.a(context, new AddReportMarker(reportMarkerManager, baseReport));
        }
        return Unit.INSTANCE;
    }
}
