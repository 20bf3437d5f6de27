/*
 * Builds a DashboardReportsService for a given Context: it wires the report store from
 * DefaultReportStore and the inherited context field that onStart and updateFilters read, and
 * constructs an AppRoadDatabase whose instance is not stored.
 */
package app.dashboard;

import android.content.Context;

import app.destination.db.AppRoadDatabase;
import n.a.f.d.reports.DefaultReportStore;

public final class ContextDashboardReportsService extends DashboardReportsService {
    public Context appContext;

    public ContextDashboardReportsService(Context context) {
        super();
        appContext = context;
        reportDataSource = DefaultReportStore.getInstance(appContext);
        new AppRoadDatabase(appContext);
        this.context = appContext;
    }
}
