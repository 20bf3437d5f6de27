package app.traveltimes;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TravelTimeUpdateTaskTest {

    /** The texts of the travel-times tab (the sixth page of the reports tab). */
    static List<String> travelTimes(Activity main) {
        List<String> texts = new ArrayList<>();
        Start.collect(((ViewGroup) main.findViewById(R.id.reportsViewPager)).getChildAt(5), texts);
        return texts;
    }

    @Test
    public void inBelgiumTheTravelTimesTabListsTheRoutesTimesAndNotElsewhere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
            PrefKeys.newPolicyAccepted.set(app, true);
            // One route: from, label, travel time and delay in seconds, level 0-4, route id.
            server.add("traveltimes", new JSONObject("{\"TN\":\"Bruxelles\",\"FN\":\"Bruxelles - Namur\",\"TA\":3300,\"TD\":420,\"DS\":2,\"I\":3}"));
            Activity main = Jobs.startApp(app);
            assertFalse("Luxembourg has no travel times", travelTimes(main).contains("Bruxelles - Namur"));

            Jobs.drive(app, 50.47, 4.78, 50.47, 4.782, 80);
            TextView country = main.findViewById(R.id.lblFab);
            assertTrue(Jobs.await(30, () -> country.getText().toString().equals("BE")));
            assertTrue("the Belgian travel times: " + travelTimes(main),
                    Jobs.await(30, () -> travelTimes(main).contains("Bruxelles - Namur")));
            List<String> row = travelTimes(main);
            assertEquals(" " + app.getString(R.string.x_min, "55"), row.get(row.indexOf("Bruxelles - Namur") - 1));
            assertTrue(row.toString(), row.contains(app.getString(R.string.common_delay) + " " + app.getString(R.string.x_min, "7")));
        } finally {
            server.stop();
        }
    }
}
