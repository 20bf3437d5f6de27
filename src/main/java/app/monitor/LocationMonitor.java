package app.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import java.util.Random;
import java.util.TimerTask;

import app.startup.BaseTask;
import app.location.FcdLocationSender;
import app.misc.AppUtils;
import app.misc.PrefKeys;
import app.misc.Prefs;
import app.misc.SessionTracker;
import location.LocationBusesKt;

/**
 * The main FCD collection logic.
 *
 * Operation: timer ticks every second.
 * If monitor is enabled and not active,
 * then every nth tick the current location is added to [locator],
 * every mth tick [locator] is flushed,
 * and every 10th tick the battery status is read.
 * Otherwise nothing happens.
 *
 * Parameter n = [fastIntervalSec], halved while charging
 * Parameter m = [slowIntervalSec], halved while charging
 *
 */
public class LocationMonitor extends BaseTask implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected Context context;

    /**
     * Reference to collected FCD locator.
     */
    public FcdLocationSender locator;

    /**
     * Current Location, or null if we already pushed this location.
     */
    public Location location;

    /**
     * Number of ticks between adding locations to [locator].
     */
    public long fastIntervalSec;

    /**
     * Number of ticks between flushes of [locator].
     */
    public long slowIntervalSec;

    /**
     * Tick counter.
     */
    public int tickCount = 0;

    /**
     * Whether monitor is enabled.
     */
    public boolean enabled = true;

    /**
     * Internal charging status
     */
    public boolean charging = false;

    /**
     * Whether monitor is currently active
     */
    public boolean active = false;

    public static boolean isEnabled(LocationMonitor monitor) {
        return monitor.enabled;
    }

    public static boolean isActive(LocationMonitor monitor) {
        return monitor.active;
    }

    public static int getTickCount(LocationMonitor monitor) {
        return monitor.tickCount;
    }

    public static int incrementTick(LocationMonitor monitor) {
        return monitor.tickCount++;
    }

    public static long getFastInterval(LocationMonitor monitor) {
        // Example: 15 halves to 7 while charging. Both values are clamped to at least 1 so the
        // modulo never divides by zero.
        long ret = monitor.charging ? monitor.fastIntervalSec / 2 : monitor.fastIntervalSec;
        return ret < 1 ? 1 : ret;
    }

    public static Location getLocation(LocationMonitor monitor) {
        return monitor.location;
    }

    public static long getSlowInterval(LocationMonitor monitor) {
        long ret = monitor.charging ? monitor.slowIntervalSec / 2 : monitor.slowIntervalSec;
        return ret < 1 ? 1 : ret;
    }

    public static void checkBattery(LocationMonitor monitor) {
        monitor.readBatteryStatus();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if( key.equals(Prefs.gpsCollectInterval.key) || key.equals(Prefs.gpsSendInterval.key) || key.equals(PrefKeys.fcdEnabled.key) ) {
            reloadSettings();
        }
    }

    public static Location setLocation(LocationMonitor monitor, Location location) {
        monitor.location = location;
        return location;
    }

    @Override
    public TimerTask getTag() {
        return new PollTask(this);
    }

    @Override
    public void isCancelled() {
        reloadSettings();
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this);
        // Real-time locations only update the field; sending happens on the timer ticks.
        addTask(LocationBusesKt.getBusRealTime2().subscribe(this::updateLocation));
        // Adds 25 m per event until a random threshold between 500 and 1000 is passed
        addTask(LocationBusesKt.getBus25M2().subscribe(location -> {
            if (!SessionTracker.isReady) {
                SessionTracker.unusedThreshold += 25.0F;
                float distance = SessionTracker.unusedThreshold;
                if (SessionTracker.randomDelaySeconds == null) {
                    // The threshold is drawn once per process as 500 to 1000 inclusive, and the
                    // flag stays set once the distance passes it.
                    SessionTracker.randomDelaySeconds = new Random().nextInt(501) + 500;
                }
                if (distance > SessionTracker.randomDelaySeconds.intValue()) {
                    SessionTracker.isReady = true;
                }
            }
        }));
    }

    @Override
    public void execute() {
        // Stopping removes the subscriptions and the preference listener that the instance
        // registered.
        tasks.clear();
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
    }

    public final void readBatteryStatus() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver only reads the sticky battery intent; no receiver is left
        // registered.
        Intent status = context.registerReceiver(null, ifilter);
        if( status != null ) {
            int st = status.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging, so the intervals stay halved while plugged in.
            charging = st == BatteryManager.BATTERY_STATUS_CHARGING || st == BatteryManager.BATTERY_STATUS_FULL;
        }
    }

    public final void reloadSettings() {
        fastIntervalSec = Prefs.getIntPrefFromContext(context, Prefs.gpsCollectInterval);
        slowIntervalSec = Prefs.getIntPrefFromContext(context, Prefs.gpsSendInterval);
        // Collection needs both the user preference and the feature flag.
        enabled = PrefKeys.fcdEnabled.getBoolean(context) && AppUtils.isFeatureEnabled(context);
    }

    /**
     * Update location in this monitor
     */
    public synchronized void updateLocation(Location location) {
        this.location = location;
    }

    @Override
    public long getExecutor() {
        return 1000L;
    }

}
