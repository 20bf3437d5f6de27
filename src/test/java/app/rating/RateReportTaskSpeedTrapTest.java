/*
 * Checks the "Is this correct?" question on a speed-trap alert and the reports tab's listing of
 * the trap. The local server serves one Dutch trap, tfl, in the "fl" feed. The car drives just
 * past it and one last fix is sent a moment later. When the question shows, the test taps yes, and
 * the server must receive an "on" vote for tfl. The first page of the reports tab must then list
 * the speed trap before the favourite roads.
 */
package app.rating;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.misc.PrefKeys;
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

/**
 * A speed trap: "Is this correct?" on the alert of the trap ahead is held by the app
 * service on that trap, and the reports tab lists the trap in the area.
 */
@RunWith(RobolectricTestRunner.class)
public class RateReportTaskSpeedTrapTest {

    @Test
    public void aYesOnTheSpeedTrapAlertIsHeldOnThatTrapListedInTheArea() throws Exception {
        // Every sound reports a 300 ms duration and no preparation delay, so alert sounds prepare
        // and finish under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Set before start; the app is to run with the new policy already accepted.
            PrefKeys.newPolicyAccepted.set(app, true);
            // A Dutch trap at a place is a row of "fl" (those of "f" stand at hectometre posts):
            // [id, lat, lon, bearing, bearing, reports, source, street, city, type], [road, place, comment].
            server.add("reports/nl/fl", new JSONArray("[[\"tfl\",52.09,5.125,null,null,1,0,\"A12\",\"Utrecht\",null],"
                    + "[\"A12\",\"Utrecht\",\"\"]]"));
            Activity main = Jobs.startApp(app);
            // Just past the trap the alert ahead asks whether it is still there.
            Jobs.drive(app, 52.09, 5.10, 52.09, 5.1257, 80);
            // The app works out each fix's distance to the alert on a background pool, in any order;
            // the last fix comes a moment after the others, as a phone's do, so its answer is the last.
            Thread.sleep(500);
            // Bearing 90 (east) at 5.126 keeps the car heading away past the trap, and this last
            // fix decides the alert's state.
            Jobs.fix(app, 52.09, 5.126, 90, 80);

            View yes = main.findViewById(R.id.verifyPositiveButton);
            // Jobs.notifications(app) goes into the failure message so a missing question shows
            // what the app had posted.
            assertTrue("no question on the alert: " + Jobs.notifications(app), Jobs.await(10, yes::isShown));
            yes.performClick();
            // Votes are recorded on the server under the report's id.
            assertTrue("no vote on tfl", Jobs.await(10, () -> !server.records("votes/tfl").isEmpty()));
            JSONObject vote = (JSONObject) server.records("votes/tfl").get(0);
            // A yes on a trap is sent as rate "on".
            assertEquals("on", vote.getString("rate"));

            // The reports tab's first page: the trap between "In the area" and the favourite roads.
            List<String> all = new ArrayList<>();
            Jobs.await(10, () -> {
                all.clear();
                Start.collect(((ViewGroup) main.findViewById(R.id.reportsViewPager)).getChildAt(0), all);
                // If the favourites heading is missing its index is -1, so the check stays false
                // until both texts are present and the trap comes first.
                int trap = all.indexOf(app.getString(R.string.common_speed_trap));
                return trap >= 0 && trap < all.indexOf(app.getString(R.string.common_favorite_roads));
            });
            // The list up to the favourites heading is the part under "In the area"; the trap must
            // be in it.
            assertTrue(all.toString(), all.subList(0, all.indexOf(app.getString(R.string.common_favorite_roads))).contains(app.getString(R.string.common_speed_trap)));
        } finally {
            server.stop();
        }
    }
}
