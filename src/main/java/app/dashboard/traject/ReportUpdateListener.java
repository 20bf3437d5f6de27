/*
 * Watches route events and, only for route states 3, 4 or 5, calls setProgressVisible on the
 * owning holder with true; every other state returns early.
 */
package app.dashboard.traject;

import rx.functions.Action1;

import app.event.bus.RouteEvent;

public final class ReportUpdateListener<T> implements Action1 {
    public final ReportDetailsViewHolder owner;

    @Override
    public void call(Object obj) {
        int routeState = ((RouteEvent) obj).routeState;
        if (routeState != 3 && routeState != 4) {
            if (routeState != 5) {
                return;
            }
        }
        ReportDetailsViewHolder.setProgressVisible(owner, true);
    }

    public ReportUpdateListener(ReportDetailsViewHolder holder) {
        this.owner = holder;
    }
}
