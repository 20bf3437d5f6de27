/*
 * Handles two clicks on a RouteView, with that view as the target. Action 0 opens the route
 * activity through the view's static helper, and action 1 starts the route monitor.
 */
package unnamed;

import android.view.View;

import route.task.RouteService;
import nl.talririx.views.RouteView;

public final class RouteViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RouteView.access$startRouteActivity((RouteView) this.target);
                return;
            case 1:
                RouteService routeManager = RouteView.access$getRouteManager$p((RouteView) this.target);
                // The monitor starts only when the view has a route service that reports a current
                // route; otherwise the click does nothing.
                if (!(routeManager == null || routeManager.currentRoute() == null)) {
                    RouteView.initRouteMonitor((RouteView) this.target);
                }
                return;
            default:
                throw null;
        }
    }

    public RouteViewClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
