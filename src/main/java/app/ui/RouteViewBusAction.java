package app.ui;

import app.event.bus.RouteEvent;
import nl.talririx.views.RouteView;
import rx.functions.Action1;

/**
 * Shows each route update in the route view.
 */
public final class RouteViewBusAction implements Action1<RouteEvent> {
    public final RouteView view;

    public RouteViewBusAction(RouteView view) {
        this.view = view;
    }

    @Override
    public void call(RouteEvent event) {
        // The second argument is true only while layoutVisibility is 0, the value of View.VISIBLE.
        this.view.updateRoute(event.route, this.view.layoutVisibility == 0);
    }
}
