/*
 * A Robolectric test that runs the whole app against a local server. Each server.add supplies an
 * answer for an endpoint, Jobs.drive feeds a straight drive between two points at a given speed,
 * and the result of Jobs.await on a condition is asserted. Notifications are matched by the
 * speed-trap label followed by the report's street and city.
 */
package app.alerts;

import android.app.Application;


import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GalbeZoNotifierTest {

    @Test
    public void aSpeedTrapAheadIsNotifiedOnTheWayAndTakenBackOncePassed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Every media source gets a 500 ms duration and no preparation delay, so spoken alerts
            // can play and finish under Robolectric.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
            PrefKeys.newPolicyAccepted.set(app, true);
            // A trap on the E42 east of Namur: [id, lat, lon, bearings, reports, source, street, city, type], [road, place, comment].
            server.add("reports/be/f", new JSONArray("[[\"t1\",50.47,4.80,null,null,1,0,\"E42\",\"Namur\",null],[\"E42\",\"Namur\",\"\"]]"));
            Jobs.startApp(app);
            String title = app.getString(R.string.common_speed_trap) + " E42 - Namur";

            // East at 80 km/h, to about 300 m before the trap.
            Jobs.drive(app, 50.47, 4.77, 50.47, 4.796, 80);
            assertTrue("the trap ahead is notified: " + Jobs.notifications(app),
                    Jobs.await(30, () -> Jobs.notifications(app).contains(title)));

            // Starts about 210 m before the trap and ends about 850 m past it.
            Jobs.drive(app, 50.47, 4.797, 50.47, 4.812, 80);
            assertTrue("the passed trap's notification is gone: " + Jobs.notifications(app),
                    Jobs.await(30, () -> !Jobs.notifications(app).contains(title)));

            // Later, east on the S100 in Amsterdam: a trap at a hectometre post of the S112 where it crosses, and
            // one of the S100 further on [id, speed, lat, lon, reports, direction, source, street, city, valid], [road, place, comment].
            server.add("roads", new JSONObject("{\"road\":\"S100\",\"speed\":50,\"lat\":52.37,\"lon\":4.88}"));
            server.add("reports/nl/f", new JSONArray("[[\"h1\",50,52.37,4.8975,1,0,1,\"S112\",\"Amsterdam\",1],[\"S112\",\"Amsterdam\",\"\"]]"));
            server.add("reports/nl/f", new JSONArray("[[\"h2\",50,52.37,4.9075,1,0,1,\"S100\",\"Amsterdam\",1],[\"S100\",\"Amsterdam\",\"\"]]"));
            String otherRoad = app.getString(R.string.common_speed_trap) + " S112 - Amsterdam";
            String onRoute = app.getString(R.string.common_speed_trap) + " S100 - Amsterdam";

            // In slow traffic at 20 km/h, to about 70 m before the crossing.
            Jobs.drive(app, 52.37, 4.885, 52.37, 4.8965, 20);
            // Here the condition is expected to stay false, and the wait of 5 is shorter than the
            // other checks' 30.
            assertFalse("the trap on the S112, not the road driven, is not notified: " + Jobs.notifications(app),
                    Jobs.await(5, () -> Jobs.notifications(app).contains(otherRoad)));

            // On at 50 km/h, to about 140 m before the S100's trap.
            Jobs.drive(app, 52.37, 4.8968, 52.37, 4.9055, 50);
            assertTrue("the trap ahead on the S100 is notified: " + Jobs.notifications(app),
                    Jobs.await(30, () -> Jobs.notifications(app).contains(onRoute)));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
