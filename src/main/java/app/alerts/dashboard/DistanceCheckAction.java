/*
 * Measures how far the given location is from a notified report. It hands that distance to a
 * DistanceUpdateAction on the UI thread, together with whether it grew since the previous check.
 * It reads the previous distance from the NotificationInfo, and the update step writes the new
 * value back afterwards.
 */
package app.alerts.dashboard;

import android.location.Location;

import app.alerts.model.NotificationInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nl.talririx.views.alerts.v2.dashboard.DashboardAlertView;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class DistanceCheckAction extends Lambda<Unit> implements Function1<AnkoAsyncContext<DashboardAlertView>, Unit> {
    public final DashboardAlertView alertView;
    public final NotificationInfo notificationInfo;
    public final Location lastLocation;

    public DistanceCheckAction(DashboardAlertView alertView, NotificationInfo notificationInfo, Location lastLocation) {
        super(1);
        this.alertView = alertView;
        this.notificationInfo = notificationInfo;
        this.lastLocation = lastLocation;
    }

    @Override
    public Unit invoke(AnkoAsyncContext<DashboardAlertView> receiver) {
        // A NotificationInfo built with mask 4 starts at FloatCompanionObject.MAX_VALUE, so its
        // first check reports no increase; for example, 350 m is below that starting value.
        float oldDist = this.notificationInfo.distanceToUser;
        float distance = this.lastLocation.distanceTo(this.notificationInfo.report.getLocation());
        // The last flag tells whether the distance to the report has grown since the previous check.
        AsyncKt.uiThread(receiver, new DistanceUpdateAction(this, distance, oldDist < distance));
        return Unit.INSTANCE;
    }
}
