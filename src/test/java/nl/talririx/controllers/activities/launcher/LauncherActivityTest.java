/*
 * Exercises the app's launch path. A first start from the launcher intent must reach the
 * walkthrough; once the tutorial is marked finished, it must reach the main screen with three
 * tabs. A second test feeds parking zones from the test server, fails the zones endpoint with a
 * 503 for one start, then restores it. After each start it reads the loaded zones from the parking
 * service's static list.
 */
package nl.talririx.controllers.activities.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.ViewPager;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.activities.walkthrough.WalkthroughActivity;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.responses.ParkingZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void firstStartShowsTheWalkthroughAndLaterStartsTheMainScreenWithItsTabs() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // This is the package manager's launch intent, as the home screen would fire it; a
            // fresh one is fetched for the second start rather than reused.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

            Activity first = Start.run(app, launch);
            assertTrue(first.getClass().getName(), first instanceof WalkthroughActivity);

            // Marking the tutorial finished is what moves the next launch past the walkthrough.
            PrefKeys.finishedTutorial1.set(app, true);
            Activity later = Start.run(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            assertTrue(later.getClass().getName(), later instanceof MainDrawerActivity);
            ViewPager tabs = later.findViewById(R.id.viewPager);
            assertEquals(3, tabs.getAdapter().getCount());
        } finally {
            server.stop();
        }
    }

    /**
     * A start while the parking data server answers an error loads the stored zones; the next start,
     * with the server back, fetches the zone that was added in between.
     */
    @Test
    public void parkingZoneAddedWhileTheServerFailedIsLoadedAtTheNextStart() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            server.add("parking/zones", zone("zone-1"));
            Jobs.startApp(app);
            assertTrue(Jobs.await(10, () -> zoneIds().contains("zone-1")));

            // Some seconds later the server gets a new zone, and then fails.
            Jobs.await(2, () -> false);
            server.add("parking/zones", zone("zone-2"));
            server.down("/android/5.3/parking_zones.json", 503);
            Jobs.startApp(app);
            // A fixed wait is used because the absence of zone-2 cannot be polled for; this start
            // must fall back on the zones already stored.
            Jobs.await(3, () -> false);
            assertFalse(zoneIds().contains("zone-2"));

            // A status of 0 takes the failure off the endpoint, since the next start is expected
            // to fetch again.
            server.down("/android/5.3/parking_zones.json", 0);
            Jobs.startApp(app);
            assertTrue(Jobs.await(10, () -> zoneIds().contains("zone-2")));
        } finally {
            server.stop();
        }
    }

    static JSONObject zone(String id) throws JSONException {
        // A ring of four longitude and latitude pairs, the last repeating the first to close it,
        // is wrapped as the geometry's only ring.
        JSONArray ring = new JSONArray("[[6.13,49.61],[6.14,49.61],[6.14,49.62],[6.13,49.61]]");
        return new JSONObject().put("id", id).put("partner_id", "1").put("partner_zone_code", id)
                .put("geohashes", new JSONArray().put("u0u6n")).put("geometry", new JSONArray().put(ring))
                .put("ticket_machines", new JSONArray());
    }

    static List<String> zoneIds() {
        List<String> ids = new ArrayList<>();
        // Reads the service's companion list, so the ids reflect whatever zones the last load left
        // there.
        for (ParkingZone zone : Parking4411Service.Companion.getParkingZones()) {
            ids.add(zone.getId());
        }
        return ids;
    }
}
