package nl.talririx.services.autostart;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.awareness.Awareness;
import com.google.android.gms.location.DetectedActivity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.autostart.ActivityResponseListener;
import app.autostart.AutoStartKeysProvider;
import app.autostart.AutoStartLocationListener;
import app.autostart.BluetoothCheckTask;
import app.autostart.BluetoothStateFactory;
import app.autostart.LocationManagerProvider;
import app.bluetooth.BluetoothMonitor;
import app.config.contract.AppUtils;
import app.logging.ReportLogger;
import app.misc.PrefKeys;
import app.misc.Prefs;
import app.reports.model.AnalyticsParam;
import app.state.HmpState;
import kotlin.Lazy;
import kotlin.LazyKt;
import nl.talririx.controllers.activities.launcher.LauncherActivity_;
import nl.talririx.services.base.TalririxBaseService_;

/**
 * Runs while the app is closed and starts it when the user begins to drive: every interval it
 * checks whether a linked Bluetooth car kit is connected and, with motion auto start on, whether
 * activity recognition sees the user in a vehicle; a vehicle is confirmed by a GPS fix of at least
 * 10 km/h. The app's own service pauses the detection while it runs.
 */
public class AutoStartDetectionService extends Service {
    /**
     * Static entry points so other components can start and stop the detection.
     */
    public static final Companion Companion = new Companion();

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Time between two checks. */
    public final long updateInterval = TimeUnit.MINUTES.toMillis(1);
    /**
     * Resolved on first use, after the service has its context; a field initializer runs before
     * that.
     */
    public final Lazy locationManager = LazyKt.lazy(new LocationManagerProvider(this));
    public final Lazy bluetoothMonitor = LazyKt.lazy(BluetoothStateFactory.INSTANCE);
    public final AutoStartKeysProvider linkedDevices = new AutoStartKeysProvider(this);
    public final AutoStartLocationListener locationListener = new AutoStartLocationListener(this);
    public boolean locationUpdatesActive;
    public BluetoothCheckTask checkTask;

    public static final class Companion {
        public void log(String message) {
            ReportLogger.autostartLogger.info(message);
        }

        /** Starts the detection. */
        public void enable(Context context) {
            context.startService(new Intent(context, AutoStartDetectionService.class));
        }

        /** The app has started: no detection while it runs. */
        public void onServiceStarted(Context context) {
            context.stopService(new Intent(context, AutoStartDetectionService.class));
        }

        /** The app has stopped: detection resumes when an auto start is set up. */
        public void onServiceStopped(Context context) {
            // The detection resumes when motion auto start is on or any Bluetooth pair is stored.
            // Bluetooth checks also need the autoStartBluetooth pref.
            if (PrefKeys.motionAutoStart.isEnabled(context) || !AppUtils.Helpers.jsonToMap(PrefKeys.bluetoothPairs.get(context)).isEmpty()) {
                enable(context);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One polling loop at a time; a repeated start only restarts it.
        handler.removeCallbacksAndMessages(null);
        checkTask = new BluetoothCheckTask(this, getApplicationContext());
        handler.post(checkTask);
        Companion.log("AutoStart detection started");
        // START_STICKY lets the system restart the service after killing it, possibly with a null
        // intent, which is never read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops both the polling and the GPS listener, so nothing is left running after the
        // service is gone.
        handler.removeCallbacksAndMessages(null);
        stopLocationUpdates(this);
        Companion.log("AutoStart detection stopped");
        super.onDestroy();
    }

    /** Bluetooth auto start is on, a car kit is linked and the app is not running yet. */
    public static boolean isAutoStartActive(AutoStartDetectionService service) {
        return !HmpState.running && Prefs.getBooleanPref(service, Prefs.autoStartBluetooth) && !getLinkedBluetoothDevices(service).isEmpty();
    }

    /** Motion auto start is on and the app is not running yet. */
    public static boolean isAutoStartEnabled(AutoStartDetectionService service) {
        return !HmpState.running && PrefKeys.motionAutoStart.isEnabled(service);
    }

    /** Addresses of the car kits the user linked. */
    public static Set getLinkedBluetoothDevices(AutoStartDetectionService service) {
        return service.linkedDevices.invoke();
    }

    public static BluetoothMonitor getBluetoothMonitor(AutoStartDetectionService service) {
        // The lazy value is untyped, so it is cast here.
        return (BluetoothMonitor) service.bluetoothMonitor.getValue();
    }

    public static Handler getHandler(AutoStartDetectionService service) {
        return service.handler;
    }

    public static long getUpdateInterval(AutoStartDetectionService service) {
        return service.updateInterval;
    }

    /** Asks activity recognition what the user is doing; the answer goes to handleDetectedActivities. */
    public static void requestActivityUpdates(AutoStartDetectionService service, Context context) {
        Awareness.getSnapshotClient(context).getDetectedActivity().addOnSuccessListener(new ActivityResponseListener(service));
    }

    /**
     * In a vehicle with at least the set sensitivity as confidence: the speed is checked with GPS
     * before the app starts.
     */
    public static void handleDetectedActivities(AutoStartDetectionService service, List<DetectedActivity> activities) {
        // The sensitivity is compared with the confidence (0 to 100). With 75, IN_VEHICLE at 80
        // asks for GPS and at 70 does not. An empty list does nothing.
        int sensitivity = PrefKeys.sensitivityAutoStart.getInt(service);
        for (DetectedActivity activity : activities) {
            Companion.log("Detected activity [type " + activity.getType() + "] [confidence " + activity.getConfidence() + "]");
            // Only the first matching entry counts.
            if (activity.getType() == DetectedActivity.IN_VEHICLE && activity.getConfidence() >= sensitivity) {
                requestLocationUpdates(service);
                return;
            }
        }
    }

    @SuppressLint("MissingPermission")
    public static void requestLocationUpdates(AutoStartDetectionService service) {
        // Repeated vehicle detections must not register the listener twice.
        if (service.locationUpdatesActive) {
            return;
        }
        LocationManager manager = (LocationManager) service.locationManager.getValue();
        try {
            // Every GPS fix is delivered, at most one per second, on the main looper like the
            // polling handler.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, service.locationListener, Looper.getMainLooper());
            // The flag is only set after the listener is registered, so a failed request is tried
            // again at the next detection.
            service.locationUpdatesActive = true;
            Companion.log("AutoStart location requested");
        } catch (SecurityException | IllegalArgumentException e) {
            Companion.log("AutoStart location not available: " + e);
        }
    }

    public static void stopLocationUpdates(AutoStartDetectionService service) {
        if (service.locationUpdatesActive) {
            ((LocationManager) service.locationManager.getValue()).removeUpdates(service.locationListener);
            service.locationUpdatesActive = false;
        }
    }

    /**
     * Starts the app: its service in the background when the user chose so, the app screen
     * otherwise. The detection stops until the app stops again.
     */
    public static void autoStartApp(AutoStartDetectionService service, Context context) {
        // The app may already have started since the last check.
        if (HmpState.running) {
            return;
        }
        if (PrefKeys.motionAutoStartBg.isEnabled(context)) {
            Intent intent = new Intent(context, TalririxBaseService_.class);
            // From Android 8 a background start needs startForegroundService, and that service
            // must then call startForeground in time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            // Starting an activity from a service needs a new task.
            context.startActivity(new Intent(context, LauncherActivity_.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        AppUtils.Helpers.logEventWithParams("common - autostart - motion", new AnalyticsParam[]{new AnalyticsParam("event", "start")});
        // Stopping runs onDestroy, which ends the polling and GPS; onServiceStopped brings the
        // detection back later.
        service.stopSelf();
    }
}
