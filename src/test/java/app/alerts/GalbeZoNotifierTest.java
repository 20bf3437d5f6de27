package app.alerts;

import android.app.Application;


import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GalbeZoNotifierTest {

    @Test
    public void aSpeedTrapAheadIsNotifiedOnTheWayAndTakenBackOncePassed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Every sound reports a length of 500 ms and no preparation delay, so alert sounds can
            // prepare and play.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
            // Set before the app starts, so it starts with the policy already accepted.
            PrefKeys.newPolicyAccepted.set(app, true);
            // A trap on the E42 east of Namur: [id, lat, lon, bearings, reports, source, street, city, type], [road, place, comment].
            server.add("reports/be/f", new JSONArray("[[\"t1\",50.47,4.80,null,null,1,0,\"E42\",\"Namur\",null],[\"E42\",\"Namur\",\"\"]]"));
            Jobs.startApp(app);
            // The expected text is the speed-trap label plus the street and city from the trap
            // record.
            String title = app.getString(R.string.common_speed_trap) + " E42 - Namur";

            // East at 80 km/h, to about 300 m before the trap.
            Jobs.drive(app, 50.47, 4.77, 50.47, 4.796, 80);
            assertTrue("the trap ahead is notified: " + Jobs.notifications(app),
                    Jobs.await(30, () -> Jobs.notifications(app).contains(title)));

            // At 50.47° N a degree of longitude is about 70.9 km. The first drive stopped 0.004°
            // (about 280 m) short of the trap at 4.80. This one ends 0.012° (about 850 m) past it.
            Jobs.drive(app, 50.47, 4.797, 50.47, 4.812, 80);
            assertTrue("the passed trap's notification is gone: " + Jobs.notifications(app),
                    Jobs.await(30, () -> !Jobs.notifications(app).contains(title)));
        } finally {
            server.stop();
        }
    }
}
