/*
 * UI-thread step that stores a freshly measured distance and redraws the dashboard alert with it.
 */
package app.alerts.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nl.talririx.views.alerts.v2.dashboard.DashboardAlertView;

public final class DistanceUpdateAction extends Lambda<Unit> implements Function1<DashboardAlertView, Unit> {
    public final DistanceCheckAction checkAction;
    public final float distance;
    public final boolean distanceIncreased;

    public DistanceUpdateAction(DistanceCheckAction checkAction, float distance, boolean distanceIncreased) {
        super(1);
        this.checkAction = checkAction;
        this.distance = distance;
        this.distanceIncreased = distanceIncreased;
    }

    @Override
    public Unit invoke(DashboardAlertView it) {
        // Stored first so that bindState sees the new distance, and so the next
        // DistanceCheckAction reads it as the previous one.
        this.checkAction.notificationInfo.distanceToUser = this.distance;
        this.checkAction.alertView.bindState(this.checkAction.notificationInfo, this.distanceIncreased);
        DashboardAlertView.updateDistance(this.checkAction.alertView, this.distance, this.distanceIncreased);
        // Cleared only after the view has been bound with the flag still set, so later binds see
        // the report as no longer new.
        this.checkAction.notificationInfo.setNewReport(false);
        return Unit.INSTANCE;
    }
}
