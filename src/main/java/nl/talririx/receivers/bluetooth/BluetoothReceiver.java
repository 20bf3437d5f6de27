/*
 * Starts or stops the app automatically from Bluetooth broadcasts. When a device whose address is
 * in the saved bluetoothPairs map connects and auto-start is on, it starts the base service in the
 * background or opens the launcher, then records the start time. When such a device disconnects
 * while HmpState.running and auto-close are set, stopApplication posts an optional trip-time
 * notification, logs analytics and broadcasts the close-app intent. The start-time preference and
 * the debugMode flag link the two paths: a start stores the time, a stop reads it and resets it to
 * -1, and debugMode lets an adapter-off event stop the app.
 */
package nl.talririx.receivers.bluetooth;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.text.DecimalFormat;

import lu.rtl.newmedia.rtltrafic.R;

import app.alert.notification.AlertNotifier;
import app.reports.model.AnalyticsParam;
import app.factory.ContextWindowView;
import app.logging.ReportLogger;
import app.config.contract.AppUtils;
import app.misc.NotificationHelper;
import app.misc.OverlayController;
import app.misc.PrefKeys;
import app.misc.Prefs;
import app.model.ConnectionMode;
import app.state.HmpState;

import nl.talririx.TalririxApplication;
import nl.talririx.controllers.activities.launcher.LauncherActivity_;
import nl.talririx.services.base.TalririxBaseService_;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411Session;

/**
 * Bluetooth broadcaster
 */

public class BluetoothReceiver extends BroadcastReceiver {

    /**
     * Clears debugMode first, so a later adapter-off broadcast no longer passes the check in
     * onReceive and does not call this method again.
     */
    public final void stopApplication(Context context) {
        ((TalririxApplication) context.getApplicationContext()).setDebugMode(false);
        if (Prefs.getBooleanPref(context, Prefs.bluetoothStopNotification)) {

            String message = "";
            // -1 means no Bluetooth start was recorded. In that case the message stays empty and
            // the notification shows no trip time.
            long bluetoothStart = Prefs.getLongPrefFromContext(context, Prefs.bluetoothStartTime);
            if (bluetoothStart != -1) {
                // Math.abs keeps the difference non-negative even if the system clock was moved
                // back after the start.
                long timeDifference = Math.abs(System.currentTimeMillis() - bluetoothStart);

                final long second = 1000;
                final long minute = 60 * second;
                final long hour = 60 * minute;

                // Splits the elapsed milliseconds into clock fields. For example, 3,723,000 ms
                // gives 3723 s % 60 = 3 seconds, 62 min % 60 = 2 minutes and 1 hour, shown as
                // 01:02:03. Hours wrap at 24, so a 25-hour trip shows 01.
                long elapsedSeconds = timeDifference / second % 60;
                long elapsedMinutes = timeDifference / minute % 60;
                long elapsedHours = timeDifference / hour % 24;

                DecimalFormat df = new DecimalFormat("00");

                String stringHour = df.format(elapsedHours);
                String stringMinutes = df.format(elapsedMinutes);
                String stringSeconds = df.format(elapsedSeconds);

                String travelTime = stringHour + ":" + stringMinutes + ":" + stringSeconds;
                message = String.format(context.getString(R.string.common_total_trip_time_new), travelTime);

                // Resets the start time to -1, so a second stop without a new start shows no trip
                // time.
                Prefs.setLongPrefFromContext(context, Prefs.bluetoothStartTime, -1L);
            }

            // Id 29090 is the same id that an expected-device connect cancels, so this
            // notification is removed on the next auto-start.
            AlertNotifier.getInstance(context).postNotification(NotificationHelper.autoCloseNotification(context, ConnectionMode.BLUETOOTH, message), 29090);
        }

        AppUtils.Helpers.logEventWithParams("common - autostart - bluetooth", new AnalyticsParam[]{new AnalyticsParam("event", "stop")});
        AppUtils.Helpers.logEventWithParams("app - closed", new AnalyticsParam[]{new AnalyticsParam("Closed_by", "Bluetooth")});

        // Close app
        ContextWindowView.Companion.getInstance(context).stop();
        context.sendBroadcast(new Intent(context.getString(R.string.intent_close_app)));
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ReportLogger.logger.info("Bluetooth intent received");

        // Headset audio and connection state changes are only logged; they never start or stop the
        // app. Every other action goes to the else branch.
        boolean isExpectedIntent = BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(intent.getAction()) ||
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction());

        if (isExpectedIntent) {

            if (intent.hasExtra(BluetoothHeadset.EXTRA_STATE)) {
                ReportLogger.logger.info("Bluetooth headset connected");
                intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
            }

        }
        else {

            // Only broadcasts that carry a device extra reach the connect and disconnect logic. An
            // adapter state change has no device, so it skips that logic but still reaches the
            // adapter-off check below.
            BluetoothDevice bluetoothDevice = null;

            if (intent.hasExtra(BluetoothDevice.EXTRA_DEVICE))
                bluetoothDevice = (BluetoothDevice) intent.getExtras().get(BluetoothDevice.EXTRA_DEVICE);

            if (bluetoothDevice != null && bluetoothDevice.getAddress() != null) {

                // A device counts as expected only if its address is a key of the JSON map saved
                // under bluetoothPairs.
                boolean isBluetoothDeviceExpected = AppUtils.Helpers.jsonToMap(PrefKeys.bluetoothPairs.getString(context)).keySet().contains(bluetoothDevice.getAddress());
                // This running flag is used only by the disconnect branch. The connect branch
                // reads HmpState.running directly.
                boolean hmpServiceWorking = HmpState.running;
                boolean shouldStartOnBluetooth = Prefs.getBooleanPref(context, Prefs.autoStartBluetooth);
                boolean shouldStopOnBluetooth = Prefs.getBooleanPref(context, Prefs.autoCloseBluetooth);

                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                    ReportLogger.logger.info("Bluetooth device connected");

                    if (isBluetoothDeviceExpected && shouldStartOnBluetooth) {
                        ReportLogger.logger.info("Bluetooth auto starting");

                        ((TalririxApplication) context.getApplicationContext()).setDebugMode(true);

                        // If the app is already running, nothing is started, but the earlier stop
                        // notification is still cancelled.
                        if (!HmpState.running) {

                            ReportLogger.logger.info("Bluetooth start application");

                            if (Prefs.getBooleanPref(context, Prefs.bluetoothAutostartBackground)) {
                                ReportLogger.logger.info("Bluetooth start background");

                                // Start the service in the background
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // From Android O, a service started from the background must
                                    // use startForegroundService, and the service then has to call
                                    // startForeground soon after.
                                    context.startForegroundService(TalririxBaseService_.newIntentBuilder(context).get());
                                }
                                else {
                                    context.startService(TalririxBaseService_.newIntentBuilder(context).get());
                                }

                                // Check the overlay
                                OverlayController.startOverlayIfEnabled(context);

                                // Trigger the parking notification (if needed)
                                Parking4411Session parkingSession = Parking4411Service.Companion.getInstance(context).getActiveParkingSession();
                                if (parkingSession != null) {
                                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                                    // Id 4411 shows the active parking session again, so it stays
                                    // visible while the app runs in the background.
                                    notificationManager.notify(4411, NotificationHelper.parkingSessionNotification(context, parkingSession));
                                }


                            }
                            else {
                                ReportLogger.logger.info("Bluetooth start foreground");

                                // Open the app
                                LauncherActivity_.IntentBuilder intentBuilder = LauncherActivity_.newIntentBuilder(context);
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from a receiver context rather than from an activity.
                                intentBuilder.get().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intentBuilder.start();
                            }

                            // stopApplication later reads this time to compute the trip duration.
                            Prefs.setLongPrefFromContext(context, Prefs.bluetoothStartTime, System.currentTimeMillis());
                            AppUtils.Helpers.logEventWithParams("common - autostart - bluetooth", new AnalyticsParam[]{new AnalyticsParam("event", "start")});
                        }

                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                        // Removes any auto-close notification that stopApplication posted with id
                        // 29090.
                        notificationManager.cancel(29090);
                    }

                }
                else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                    ReportLogger.logger.info("Bluetooth device disconnected");

                    // The app is stopped only if it is running, so disconnecting an expected
                    // device while the app is closed does nothing.
                    if (isBluetoothDeviceExpected && hmpServiceWorking && shouldStopOnBluetooth) {
                        ReportLogger.logger.info("Bluetooth device stopped");

                        // Should close the application
                        stopApplication(context);
                    }

                }
            }

            // Turning the adapter off stops the app only while debugMode is still set from a
            // Bluetooth auto-start, whatever device is involved. The default of -1 never equals
            // STATE_OFF, so a missing extra does not trigger a stop.
            if (TalririxApplication.debugMode && BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()) && BluetoothAdapter.STATE_OFF == intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                stopApplication(context);
            }

            // getName can throw, for example a SecurityException when the Bluetooth connect
            // permission is missing on newer Android. The catch then logs the action together with
            // the error instead.
            try {
                ReportLogger.logger.info(String.format("Bluetooth Event: device[%s], action[%s]", bluetoothDevice != null ? bluetoothDevice.getName() : "null", intent.getAction()));
            }
            catch (Throwable th) {
                ReportLogger.logger.error(String.format("Bluetooth Event: device[%s], action[%s], error[%s]", "null", intent.getAction(), th.getMessage()));
            }

        }
    }
}
