package app.core.ui;

import app.event.bus.RouteEvent;
import nl.talririx.views.DrivingModeView;
import rx.functions.Action1;

/**
 * On every route update, re-checks the assist button, which is hidden while a route is active.
 */
public final class DrivingModeRouteSubscriber implements Action1<RouteEvent> {
    public final DrivingModeView drivingModeView;

    public DrivingModeRouteSubscriber(DrivingModeView drivingModeView) {
        this.drivingModeView = drivingModeView;
    }

    @Override
    public void call(RouteEvent event) {
        // The event's content is ignored; every route update, start or end, leads to the same
        // re-check.
        DrivingModeView.refreshAssistVisibility(this.drivingModeView);
    }
}
