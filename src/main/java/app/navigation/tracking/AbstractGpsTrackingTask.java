/*
 * Records the first and latest GPS fix, and whether any alerted report is a traffic jam, from two
 * bus subscriptions opened in isCancelled. LocationUpdateReceiver forwards each fix to
 * updateLocation, and CollectionUpdateReceiver forwards each report collection to
 * updateActiveState. getTag hands the base task a LocationCheckTask bound to this tracker.
 * Subclasses supply getTrackingType, and closeAppForIdle stops the route, may post a notification
 * and broadcasts the close intent.
 */
package app.navigation.tracking;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import java.util.Collection;
import java.util.TimerTask;

import lu.rtl.newmedia.rtltrafic.R;

import app.event.bus.AlertEventBuses;
import app.event.bus.AlertedReport;
import app.reports.model.AnalyticsParam;
import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.config.contract.ServiceProvider;
import location.LocationBusesKt;
import app.startup.BaseTask;
import app.state.HmpState;
import app.misc.NotificationHelper;
import app.model.ConnectionMode;
import app.settings.AppSettingsAccessor;
import app.alert.notification.AlertNotifier;
import app.factory.ContextWindowView;

/**
 * Task that follows gps updates and whether an alerted report is active.
 */
public abstract class AbstractGpsTrackingTask extends BaseTask {
    public final Context context;

    /**
     * Recomputed fully on each collection, so an empty collection sets it to false.
     */
    public boolean hasActiveReport;

    /**
     * firstLocation is set only on the first fix, while lastLocation is replaced on every fix.
     */
    public Location firstLocation;
    public Location lastLocation;

    public long startTime;

    public AbstractGpsTrackingTask(Context context) {
        this.context = context;
    }

    /**
     * Interval used by the base task.
     */
    @Override
    public long getExecutor() {
        return 10000L;
    }

    /**
     * Type of tracking that is done.
     */
    public abstract int getTrackingType();

    public final void updateLocation(Location location) {
        // Both fields change together under this object's lock, so a reader that locks it sees a
        // matching pair.
        synchronized (this) {
            lastLocation = location;
            if (firstLocation == null) {
                firstLocation = location;
            }
        }
    }

    public final void updateActiveState(Collection<AlertedReport> collection) {
        boolean hasActiveReport = false;
        for (AlertedReport item : collection) {
            if (item.report.isTrafficJam()) {
                hasActiveReport = true;
            }
        }
        this.hasActiveReport = hasActiveReport;
    }

    /** Called on every check of the idle timer; nothing by default. */
    public void onTick() {
    }

    @Override
    public TimerTask getTag() {
        return new LocationCheckTask(this);
    }

    @Override
    public void isCancelled() {
        // Start time is taken before the subscriptions begin delivering updates.
        startTime = System.currentTimeMillis();

        // Each subscription is handed to addTask, so the base task holds it.
        addTask(LocationBusesKt.getBus50M2().subscribe(new LocationUpdateReceiver(this)));
        addTask(AlertEventBuses.getBusAlertedReports().subscribe(new CollectionUpdateReceiver(this)));
    }

    @Override
    public void execute() {
        tasks.clear();
    }

    public final void closeAppForIdle() {
        AppUtils.Helpers.logEventWithParams("app - closed", new AnalyticsParam[]{new AnalyticsParam("Closed_by", "Idle time")});

        ContextWindowView.Companion.getInstance(context).stopRoute();

        // The notification is posted only while pauseFlag is set and the closed-notification
        // setting is on.
        if (HmpState.pauseFlag) {
            ServiceProvider serviceProvider = ConfigAccess.getServiceProvider();
            Context appContext = context;
            if (((AppSettingsAccessor) serviceProvider).isClosedNotificationShown(appContext)) {
                AlertNotifier.getInstance(context)
                        .postNotification(NotificationHelper.autoCloseNotification(context, ConnectionMode.IDLE, ""), 29090);
            }
        }

        // The close broadcast goes out last, after the route has been stopped.
        String intentString = context.getString(R.string.intent_close_app);
        Intent intent = new Intent(intentString);
        context.sendBroadcast(intent);
    }
}
