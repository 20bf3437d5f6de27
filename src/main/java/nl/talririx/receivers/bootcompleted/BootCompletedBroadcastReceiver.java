/*
 * Re-arms background features whenever a broadcast with a non-null action arrives. It enables the
 * motion auto-start detection service when that preference is on, and for builds with parking it
 * reschedules parking notifications from the current time.
 */
package nl.talririx.receivers.bootcompleted;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import app.logging.ReportLogger;
import app.misc.AppVariant;
import app.misc.PrefKeys;
import app.core.misc.parking.ParkingNotifications;

import nl.talririx.services.autostart.AutoStartDetectionService;

public final class BootCompletedBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = BootCompletedBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // These null checks throw through checkNotNullParameter, so the throw null lines are never
        // reached.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (intent == null) {
            Intrinsics.checkNotNullParameter(null, "intent");
            throw null;
        }
        ReportLogger.logger.info(TAG, "Intent received: " + intent);
        // An intent without an action is logged but otherwise ignored.
        if (intent.getAction() != null) {
            if (PrefKeys.motionAutoStart.isEnabled(context)) {
                AutoStartDetectionService.Companion.enable(context);
                ReportLogger.logger.info(TAG, "Enabling motion sensor...");
            }
            if (AppVariant.hasParking()) {
                ParkingNotifications.scheduleFrom(context, Long.valueOf(System.currentTimeMillis()));
            }
        }
    }
}
