/*
 * Runs for each dashboard state event. It stores importantReports as the fragment's reports and
 * activeReports as its filteredReports, then starts a reload that uses both.
 */
package app.ui.dashboard;

import java.util.List;

import app.reports.state.DashboardUpdatedEvent;

/**
 * Stores the updated report lists and reloads the dashboard.
 */
public final class DashboardUpdateCallback<T> implements rx.functions.Action1 {
    public final DashboardFragment fragment;

    public DashboardUpdateCallback(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void call(Object object) {
        DashboardUpdatedEvent event = (DashboardUpdatedEvent) object;
        List importantReports = event.importantReports;
        List activeReports = event.activeReports;
        // Both lists are set before the reload, so the background pass gets a matching pair. They
        // are stored by reference and only copied once reloadItems runs.
        DashboardFragment.setReports(fragment, importantReports);
        DashboardFragment.setFilteredReports(fragment, activeReports);
        DashboardFragment.reloadAdapter(fragment);
    }
}
