/*
 * Fills every task slot of ServiceInitializer from one Android Context so that start() can
 * register them. Two slots are obtained through getInstance methods and the rest get a new object
 * for each initializer. The same context is also kept in appContext, which start() reads for the
 * ratings preference.
 */
package app.setup;

import android.content.Context;

import app.alerts.ContextTrafficJamNotifier;
import app.alerts.IncidentMonitor;
import app.alerts.PoliceHotspotMonitor;
import app.alerts.WelreNixNotifier;
import app.alerts.GalbeZoNotifier;
import app.alerts.TrajectoryControlTask;
import app.monitor.DefaultFcdCollectorManager;
import app.monitor.DefaultLocationMonitor;
import app.monitor.IntervalMonitor;
import app.monitor.SensorNightModeMonitor;
import app.prinovio.ContextLbaNotifier;
import app.prinovio.TalsaLorManager;

public final class DefaultServiceInitializer extends ServiceInitializer {
    public Context context;

    /**
     * All thirteen inherited slots are set here because start() hands each field to the scheduler,
     * and an unset one would be passed as null.
     */
    public DefaultServiceInitializer(Context context) {
        this.context = context;
        sessionManager = new GalbeZoNotifier(context);
        locationService = new PoliceHotspotMonitor(context);
        storageClient = new ContextLbaNotifier(context);
        settingsStore = new ContextTrafficJamNotifier(context);
        analyticsTracker = new IncidentMonitor(context);
        syncScheduler = DefaultLocationMonitor.getInstance(context);
        notificationHelper = new SensorNightModeMonitor(context);
        backupAgent = new DefaultFcdCollectorManager(context);
        appContext = context;
        networkMonitor = new WelreNixNotifier(context);
        permissionChecker = new TrajectoryControlTask(context);
        dataStore = new IntervalMonitor(context);
        cacheWriter = TalsaLorManager.Companion.getInstance(context);
    }
}
