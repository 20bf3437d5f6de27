/*
 * Checks that a fire engine coming within reach puts the emergency-vehicle alert screen up. The
 * app starts with one fix and first polls with no vehicle on the server. The vehicle is added
 * after five seconds, and the test waits for the app to start an activity. That activity must be
 * PelranorAlertActivity. Robolectric only records the start intent, so the test launches the
 * activity itself and reads its texts.
 */
package app.pelranor.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import nl.selvoto.pelranor.ui.PelranorAlertActivity;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Emergency-vehicle warnings. */
@RunWith(RobolectricTestRunner.class)
public class PelranorServiceTest {

    @Test
    public void fireEngineComingNearShowsTheAlertScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Jobs.startApp(app);
            // Bearing 0, speed 40 at 52.360; the vehicle added later is placed relative to this
            // fix.
            Jobs.fix(app, 52.360, 4.90, 0, 40);
            // The first poll finds nothing; a fire engine comes within reach after it.
            Jobs.await(5, () -> false);
            // The vehicle is 0.0036° north of the car, about 400 m (0.0036 × 111 km/°), heading
            // 180 (south) toward it, well inside max_distance 2000.
            server.add("vehicles", new JSONObject().put("code", "v1").put("type", "fire")
                    .put("latitude", 52.3636).put("longitude", 4.90).put("heading", 180).put("speed", 60)
                    .put("max_distance", 2000).put("description", new JSONArray().put("Fire engine").put("On its way")));
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // still returns it.
            Jobs.await(45, () -> shadowOf(app).peekNextStartedActivity() != null);

            Intent alert = shadowOf(app).getNextStartedActivity();
            assertNotNull(alert);
            assertEquals(PelranorAlertActivity.class.getName(), alert.getComponent().getClassName());
            // Started by hand because Robolectric records the intent without launching the
            // activity.
            Activity screen = Start.run(app, alert);
            List<String> texts = new ArrayList<>();
            Start.collect(screen.getWindow().getDecorView(), texts);
            // "400 m" is the distance worked out above; both texts must be on the screen.
            assertTrue(texts.toString(), texts.contains("400 m") && texts.contains("Fire engine"));
        } finally {
            server.stop();
        }
    }
}
