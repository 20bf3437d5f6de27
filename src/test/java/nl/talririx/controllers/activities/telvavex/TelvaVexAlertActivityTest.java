/*
 * Runs the app against the local server and against a C-ITS server listening on the port of the
 * first url_cits entry, with C-ITS turned on. After a short drive it waits for the device
 * registration and clears the activities started so far. It then adds an impact attenuator event
 * ahead of the car and checks the early-warning screen's texts and its distance counting down as
 * two more location updates arrive. Both servers are stopped in the finally block, C-ITS first.
 */
package nl.talririx.controllers.activities.telvavex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.misc.PrefKeys;
import citsserver.CitsServer;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TelvaVexAlertActivityTest {

    /**
     * With C-ITS on, an impact attenuator pushed 167 m ahead of the car opens the
     * early-warning screen with that distance in 25 m steps, which counts down as the car comes
     * closer.
     */
    @Test
    public void impactAttenuatorPushedAheadOpensEarlyWarningWithItsDistance() {
        // The alert's sound plays, as the device's media player would play it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        // The port comes from the app's own first C-ITS URL, so the app's requests reach this
        // server.
        CitsServer cits = CitsServer.start(Uri.parse(app.getResources().getStringArray(R.array.url_cits)[0]).getPort());
        try {
            PrefKeys.citsEnabled.set(app, true);
            Jobs.startApp(app);
            Jobs.drive(app, 49.6100, 6.1300, 49.6110, 6.1300, 50);
            // Waiting for the registration makes sure the app is talking to the C-ITS server
            // before the event is added.
            assertTrue(Jobs.await(10, () -> !cits.received("DeviceRegistration").isEmpty()));
            // Clears the activities started so far, so the await below sees only what the event
            // starts.
            shadowOf(app).clearNextStartedActivities();

            cits.add("events", CitsServer.event("ImpactAttenuator", "ia-1", 49.6125, 6.1300));

            Intent[] alert = new Intent[1];
            // A one-element array lets the lambda keep the intent it polled, since a lambda can
            // only capture effectively final locals.
            assertTrue(Jobs.await(10, () -> (alert[0] = shadowOf(app).getNextStartedActivity()) != null));
            Activity screen = Start.run(app, alert[0]);
            assertEquals(TelvaVexAlertActivity.class, screen.getClass());
            List<String> texts = new ArrayList<>();
            Start.collect(screen.getWindow().getDecorView(), texts);
            // 167 m goes up to the next 25 m step: 167 / 25 is 6.68, which becomes 7 steps, or 175
            // m. The screen must show exactly these two texts, in this order.
            assertEquals(Arrays.asList("175 m", "Crash absorber"), texts);

            // Two fixes 33 m apart, each a step of the app's 25 m location bus: 133 m, then 100 m before it.
            Jobs.fix(app, 49.6113, 6.1300, 0, 110);
            Jobs.fix(app, 49.6116, 6.1300, 0, 110);
            TextView distance = screen.findViewById(R.id.earlyWarningDistance);
            // The await's result is not used, and the assertion below reports the text actually
            // shown if it never reached 100 m.
            Jobs.await(10, () -> distance.getText().toString().equals("100 m"));
            assertEquals("100 m", distance.getText().toString());
        } finally {
            cits.stop();
            server.stop();
        }
    }
}
