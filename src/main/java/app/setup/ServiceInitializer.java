/*
 * Holds the app's background tasks and registers them with the shared TaskScheduler. A subclass
 * fills the fields first; start() then picks which tasks to add, based on the app flavor and a
 * user preference, and calls runTasks once they are queued.
 */
package app.setup;

import android.content.Context;

import app.alerts.BaseIncidentMonitor;
import app.alerts.PoliceHotspotMonitor;
import app.alerts.WelreNixNotifier;
import app.alerts.GalbeZoNotifier;
import app.alerts.TrafficJamNotifier;
import app.alerts.TrajectoryControlTask;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import app.monitor.FcdCollectorManager;
import app.monitor.LocationMonitor;
import app.monitor.NightModeMonitor;
import app.navigation.tracking.AbstractGpsTrackingTask;
import app.prinovio.LbaNotifier;
import app.prinovio.TalsaLorManager;
import tasks.TaskScheduler;

public class ServiceInitializer {
    /**
     * Read from the static TaskScheduler.instance when the object is built, so it holds whatever
     * instance exists at that moment.
     */
    public TaskScheduler dispatcher = TaskScheduler.instance;
    public AbstractGpsTrackingTask dataStore;
    public PoliceHotspotMonitor locationService;
    public WelreNixNotifier networkMonitor;
    public GalbeZoNotifier sessionManager;
    public TrafficJamNotifier settingsStore;
    public LbaNotifier storageClient;
    public BaseIncidentMonitor analyticsTracker;
    public NightModeMonitor notificationHelper;
    public TrajectoryControlTask permissionChecker;
    public TalsaLorManager cacheWriter;
    public LocationMonitor syncScheduler;
    public FcdCollectorManager backupAgent;

    public Context appContext;

    public void start() {
        // The truck flavor skips these six tasks and cacheWriter, so only the five added after
        // this block are queued there.
        if (!AppVariant.isTruckFlavor()) {
            dispatcher.addTask(networkMonitor);
            dispatcher.addTask(permissionChecker);
            dispatcher.addTask(sessionManager);
            dispatcher.addTask(locationService);
            dispatcher.addTask(storageClient);
            dispatcher.addTask(dataStore);

            // cacheWriter is queued only while automatic ratings are not disabled, and reading
            // that preference needs appContext to be set.
            if (!PrefKeys.automaticRatingsDisabled.get(appContext)) {
                dispatcher.addTask(cacheWriter);
            }
        }

        dispatcher.addTask(settingsStore);
        dispatcher.addTask(analyticsTracker);
        dispatcher.addTask(backupAgent);
        dispatcher.addTask(notificationHelper);
        dispatcher.addTask(syncScheduler);

        // Called only after every addTask, so the scheduler already has the full set for this
        // flavor.
        dispatcher.runTasks();
    }
}
