/*
 * Keeps a dashboard alert view's state in step with notification events, then redraws it. An
 * alerted event starts a new state for the event's report unless the view is force-hidden. An
 * update swaps the report inside the existing state, a removal clears the state, and any other
 * event type only replaces the shown report.
 */
package app.alerts.dashboard;

import app.event.bus.NotificationEvent;
import app.alerts.model.NotificationInfo;

import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.alerts.v2.dashboard.DashboardAlertView;
import rx.functions.Action1;

public final class AlertEventHandler<T> implements Action1<NotificationEvent> {
    public final DashboardAlertView alertView;

    public AlertEventHandler(DashboardAlertView alertView) {
        this.alertView = alertView;
    }

    @Override
    public void call(NotificationEvent moduleEvent) {
        switch (moduleEvent.notificationType) {
            case ALERTED:
                if (!this.alertView.getForceHidden()) {
                    // Mask 4 makes the distance start at FloatCompanionObject.MAX_VALUE, so the
                    // first distance check does not count as moving away.
                    this.alertView.alertState = new NotificationInfo(moduleEvent.report, true, 0.0f, 4);
                    this.alertView.report = moduleEvent.report;
                    break;
                }
                // A force-hidden view returns here and is not redrawn.
                return;
            case UPDATED:
                // Updates for another report, or updates that arrive while no state exists, change
                // nothing before the redraw.
                if (Intrinsics.areEqual(moduleEvent.report, this.alertView.report)) {
                    NotificationInfo alertState = this.alertView.alertState;
                    if (alertState != null) {
                        BaseReport report = moduleEvent.report;
                        alertState.report = report;
                        break;
                    }
                }
                break;
            case REMOVED:
                if (Intrinsics.areEqual(moduleEvent.report, this.alertView.report)) {
                    this.alertView.alertState = (NotificationInfo) null;
                    break;
                }
                break;
            default:
                this.alertView.report = moduleEvent.report;
                break;
        }
        // Only takes the event's report when it concerns the report currently shown.
        if (Intrinsics.areEqual(moduleEvent.report, this.alertView.report)) {
            this.alertView.report = moduleEvent.report;
        }
        DashboardAlertView.update(this.alertView);
    }
}
