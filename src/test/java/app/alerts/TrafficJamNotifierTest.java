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
public class TrafficJamNotifierTest {

    @Test
    public void aJamOnTheRoadIsNotifiedWhileInItAndTakenBackWhenLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
            PrefKeys.newPolicyAccepted.set(app, true);
            // A 1.4 km jam on the E42 east of Namur, 5 minutes' delay: [id, km, trend, queues, length,
            // delay s, severity, path, description, codes], [road, name, road2, location].
            server.add("reports/be/v", new JSONArray("[[\"j1\",1.4,\"+\",1,1400,300,2,"
                    + "\"LINESTRING (4.800 50.47, 4.820 50.47)\",\"Stau\",[]],[\"E42\",\"Namur - Liege\",\"\",\"\"]]"));
            Jobs.startApp(app);
            String jam = app.getString(R.string.common_traffic_jam);

            // The jam path is WKT, so each point is longitude then latitude. From 4.800 to 4.820
            // at 50.47° N is 0.02°, about 1.4 km, which matches the 1400 length. This drive ends
            // 0.005° inside the jam.
            Jobs.drive(app, 50.47, 4.78, 50.47, 4.805, 80);
            assertTrue("the jam is notified: " + Jobs.notifications(app),
                    Jobs.await(30, () -> Jobs.notifications(app).contains(jam)));

            // Ends at 4.84, 0.02° (about 1.4 km) past the end of the jam.
            Jobs.drive(app, 50.47, 4.806, 50.47, 4.84, 80);
            assertTrue("the jam left behind is no longer notified: " + Jobs.notifications(app),
                    Jobs.await(30, () -> !Jobs.notifications(app).contains(jam)));
        } finally {
            server.stop();
        }
    }
}
