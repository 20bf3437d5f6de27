/*
 * Checks that location fixes are sent to the test server's fcd/nl endpoint. The collect and send
 * intervals are stored as preferences, and a road near the fixes is served so the app knows where
 * it drives. The first test feeds fixes until a record arrives; the second rebuilds the location
 * monitor and runs one poll tick by hand.
 */
package app.location;

import android.app.Application;

import app.misc.AppPreferences;
import app.monitor.DefaultLocationMonitor;
import app.monitor.LocationMonitor;
import app.monitor.PollTask;
import app.state.RouteState;
import localserver.LocalServer;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Floating car data, the fixes the app sends while driving. */
@RunWith(RobolectricTestRunner.class)
public class FcdLocationSenderTest {

    @Test
    public void fixesReachTheServerOnceTheRoadIsKnown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // config.json's "fcd-regular" as the config task stores it: a fix every 2 seconds, sent
            // every 6 seconds.
            AppPreferences.setIntPref(app, AppPreferences.gpsCollectInterval, 2);
            AppPreferences.setIntPref(app, AppPreferences.gpsSendInterval, 6);
            server.add("roads", new JSONObject().put("road", "Wibautstraat").put("speed", 50).put("lat", 52.36).put("lon", 4.90));
            Jobs.startApp(app);

            // Up to 30 fixes are fed, each 0.0002° further north and each followed by a one-second
            // wait. The loop ends as soon as a record arrives, and step 25 reaches 52.36, the
            // served road's point.
            for (int i = 0; i < 30 && server.records("fcd/nl").isEmpty(); i++) {
                Jobs.fix(app, 52.355 + i * 0.0002, 4.90, 0, 80);
                Jobs.await(1, () -> !server.records("fcd/nl").isEmpty());
            }

            assertTrue(server.records("fcd/nl").size() > 0);
            JSONObject first = (JSONObject) server.records("fcd/nl").get(0);
            // The record's x field is expected to carry the fix's longitude, and s its speed of
            // 80.
            assertEquals(4.90, first.getDouble("x"), 0.0001);
            assertEquals(80, first.getInt("s"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void withIntervalsOfOneATickCollectsAndSendsTheFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // An interval of 1 means every tick; the monitor is made anew, as in a new process.
            AppPreferences.setIntPref(app, AppPreferences.gpsCollectInterval, 1);
            AppPreferences.setIntPref(app, AppPreferences.gpsSendInterval, 1);
            server.add("roads", new JSONObject().put("road", "Wibautstraat").put("speed", 50).put("lat", 52.36).put("lon", 4.90));
            Jobs.startApp(app);
            Jobs.fix(app, 52.36, 4.90, 0, 80);
            Jobs.await(5, () -> RouteState.routeName != null);
            // Clearing the static instance makes getInstance build a new monitor, which reads the
            // intervals of 1 just stored.
            DefaultLocationMonitor.instance = null;
            LocationMonitor monitor = DefaultLocationMonitor.getInstance(app);
            monitor.updateLocation(Jobs.fix(app, 52.3602, 4.90, 0, 80));
            int sent = server.records("fcd/nl").size();
            // One poll tick runs on this thread. The count is compared straight after with no
            // wait, so the fix must be sent within this run.
            new PollTask(monitor).run();
            assertTrue(server.records("fcd/nl").size() > sent);
        } finally {
            server.stop();
        }
    }
}
