package app.alerts;

import android.app.Application;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrajectoryControlTaskTest {

    static List<String> alertTexts(MainDrawerActivity main) {
        List<String> texts = new ArrayList<>();
        Start.collect(main.findViewById(R.id.mapAlertView), texts);
        return texts;
    }

    @Test
    public void anAverageSpeedCheckIsNotifiedAndShowsTheAverageDriven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
            PrefKeys.newPolicyAccepted.set(app, true);
            // A 2.8 km check at 90 km/h on the E42 east of Namur; paths as [lon, lat].
            server.add("traject/be", new JSONObject("{\"i\":\"c1\",\"w\":\"E42\",\"r\":\"E42\",\"l\":\"2800\",\"m\":90,\"n\":90,"
                    + "\"c\":[[4.80,50.47],[4.84,50.47]],\"g\":[\"u0\"],\"s\":[{\"c\":[[4.80,50.47],[4.84,50.47]],\"m\":90,\"n\":90}],\"avg\":\"true\"}"));
            // Coordinates in "c" are [lon, lat]. From 4.80 to 4.84 at 50.47° N is 0.04°, about 2.8
            // km, which matches "l".
            MainDrawerActivity main = (MainDrawerActivity) Jobs.startApp(app);
            String check = app.getString(R.string.common_trajectcontrole);

            // Drives at 100 km/h, above the 90 limit, and enters the section at 4.80.
            Jobs.drive(app, 50.47, 4.78, 50.47, 4.81, 100);
            assertTrue("the check is notified: " + Jobs.notifications(app),
                    Jobs.await(30, () -> Jobs.notifications(app).contains(check)));
            // Still inside the section, which ends at 4.84. The average shown equals the constant
            // speed driven, 100 km/h.
            Jobs.drive(app, 50.47, 4.811, 50.47, 4.82, 100);
            assertTrue("the screen shows the average driven: " + alertTexts(main),
                    Jobs.await(30, () -> alertTexts(main).contains("100 km/h")));
        } finally {
            server.stop();
        }
    }
}
