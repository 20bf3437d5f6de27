package app.cits.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import app.misc.PrefKeys;
import app.parking.cits.CitsParkingService;
import citsserver.CitsServer;
import landeto.cits.sdk.core.service.CITSService;
import landeto.cits.sdk.core.service.task.CITSHealthCheckTask;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.settings.SettingsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseCitsServiceTest {

    /**
     * With C-ITS on (config.json's cits.sdk), the app started from the launcher registers
     * at the C-ITS server; ice on the road pushed ahead of the car puts the slippery-roads warning
     * on the main screen, also after the user has been to another screen and come back.
     */
    @Test
    public void iceOnTheRoadPushedAheadShowsSlipperyRoadsWarning() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        CitsServer cits = CitsServer.start(Uri.parse(app.getResources().getStringArray(R.array.url_cits)[0]).getPort());
        try {
            PrefKeys.citsEnabled.set(app, true);
            Activity main = Jobs.startApp(app);
            Jobs.drive(app, 49.6100, 6.1300, 49.6110, 6.1300, 50);
            assertTrue(Jobs.await(10, () -> !cits.received("DeviceRegistration").isEmpty()));
            assertFalse(texts(main).contains("Slippery roads expected"));
            // The user opens the settings and comes back to the main screen.
            Start.run(app, new Intent(app, SettingsActivity_.class));
            Jobs.back();

            cits.add("events", CitsServer.event("IceOnTheRoad", "ice-1", 49.6125, 6.1300));

            assertTrue(Jobs.await(10, () -> texts(main).contains("Slippery roads expected")));
        } finally {
            cits.stop();
            server.stop();
        }
    }

    /**
     * The health check that C-ITS sends every ten minutes tells the server when the app last sent
     * its position: while none has gone out since the start, a time before it, not the time of the
     * check.
     */
    @Test
    public void healthCheckWithoutPositionsSentReportsNoneSinceTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        CitsServer cits = CitsServer.start(Uri.parse(app.getResources().getStringArray(R.array.url_cits)[0]).getPort());
        try {
            long started = System.currentTimeMillis();
            PrefKeys.citsEnabled.set(app, true);
            Jobs.startApp(app);
            // C-ITS left connected to an earlier test's server registers again after a minute.
            assertTrue(Jobs.await(90, () -> !cits.received("DeviceRegistration").isEmpty()));

            // The ten minutes of the health check's schedule are up.
            Field healthCheck = CITSService.class.getDeclaredField("healthCheckTask");
            healthCheck.setAccessible(true);
            ((CITSHealthCheckTask) healthCheck.get(CitsParkingService.Companion.getInstance(app).citsService)).sendHealthCheckRequest();

            assertTrue(Jobs.await(10, () -> !cits.received("HealthCheck").isEmpty()));
            String reported = cits.received("HealthCheck").get(0).getString("lastPositionTransmissionTimestamp");
            assertTrue(reported, Instant.parse(reported).toEpochMilli() < started);
        } finally {
            cits.stop();
            server.stop();
        }
    }

    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        Start.collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }
}
