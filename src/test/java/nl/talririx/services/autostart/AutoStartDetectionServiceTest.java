/*
 * Checks auto-start after a boot. With location permission granted, the tutorial finished and
 * motion auto-start on, a boot broadcast must start AutoStartDetectionService. Once that service
 * runs and Jobs.fix is called, the main drawer screen must be the next started activity.
 */
package nl.talririx.services.autostart;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.awareness.SnapshotClient;
import com.google.android.gms.location.DetectedActivity;

import app.misc.PrefKeys;
import localserver.LocalServer;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app starts itself when the user drives off. */
@RunWith(RobolectricTestRunner.class)
public class AutoStartDetectionServiceTest {

    @Test
    public void inAVehicleAtSpeedTheAppStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // These preferences are set before the broadcast so the boot handling already sees
            // them.
            PrefKeys.finishedTutorial1.set(app, true);
            PrefKeys.motionAutoStart.set(app, true);
            // The phone boots; activity recognition sees the user in a vehicle.
            SnapshotClient.setTestActivity(DetectedActivity.IN_VEHICLE, 90);
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            shadowOf(Looper.getMainLooper()).idle();
            Intent detection = shadowOf(app).getNextStartedService();
            assertEquals(AutoStartDetectionService.class.getName(), detection.getComponent().getClassName());
            // Robolectric only records started services, so the recorded intent is used to build
            // and run the service by hand.
            Robolectric.buildService(AutoStartDetectionService.class, detection).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();

            Jobs.fix(app, 52.350, 4.90, 0, 30);

            // Null here means the app never launched itself.
            Intent launcher = shadowOf(app).getNextStartedActivity();
            assertNotNull(launcher);
            Activity front = Start.run(app, launcher);
            assertEquals(MainDrawerActivity.class, front.getClass());
        } finally {
            SnapshotClient.setTestActivity(DetectedActivity.UNKNOWN, 100);
            server.stop();
        }
    }
}
