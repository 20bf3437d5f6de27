/*
 * Runs for each location bus event. The event object is ignored, and only a full dashboard reload
 * is started.
 */
package app.ui.dashboard;

/**
 * Reloads the dashboard on every location update.
 */
public final class LocationCallback<T> implements rx.functions.Action1 {
    public final DashboardFragment fragment;

    public LocationCallback(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void call(Object object) {
        DashboardFragment.reloadAdapter(fragment);
    }
}
