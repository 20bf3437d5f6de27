/*
 * Runnable that starts the fragment's currently selected route, so that action can be posted or
 * scheduled as a task.
 */
package app.route.search;

public final class StartRouteRunnable implements Runnable {
    public final RouteSelectFragment fragment;

    @Override
    public final void run() {
        RouteSelectFragment.startCurrentSelectedRoute(fragment);
    }

    public StartRouteRunnable(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }
}
