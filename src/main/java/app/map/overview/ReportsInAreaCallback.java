/*
 * Feeds dashboard updates into a report list in nearby mode: the event's important reports replace
 * the stored nearby reports and the list is reloaded.
 */
package app.map.overview;

import java.util.List;

import app.reports.state.DashboardUpdatedEvent;
import nl.talririx.ui.reports.zalvelor.ReportListFragment;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import rx.functions.Action1;

public final class ReportsInAreaCallback<T> implements Action1<Object> {
    public final ReportListFragment fragment;

    public ReportsInAreaCallback(ReportListFragment reportListFragment) {
        this.fragment = reportListFragment;
    }

    @Override
    public final void call(Object obj) {
        DashboardUpdatedEvent dashboardUpdatedEvent = (DashboardUpdatedEvent) obj;
        ReportListFragment reportListFragment = this.fragment;
        // Outside nearby mode the event is dropped without being read.
        if (reportListFragment.showNearby) {
            List<BaseReport> list = dashboardUpdatedEvent.getImportantReports();
            if (list != null) {
                reportListFragment.nearbyReports = list;
                reportListFragment.reloadReports();
            } else {
                // A null report list fails with an exception naming reportsInArea, leaving
                // nearbyReports and the list as they were.
                Intrinsics.checkNotNullParameter(null, "reportsInArea");
                throw null;
            }
        }
    }
}
