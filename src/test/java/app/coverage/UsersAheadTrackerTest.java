/*
 * Checks that the dashboard counts only the app's users who drive ahead on the same road. The
 * local server describes the road the car is on, four other users, and one speed camera so that
 * the dashboard has something ahead to list. The test waits for the camera to be fetched and
 * looked up, then opens the directions tab. It drives north and polls the screen's texts until "2
 * users ahead" appears.
 */
package app.coverage;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import app.geo.geohash.GeoHash;
import app.service.reports.SignalReportsInAreaService;
import localserver.LocalServer;
import n.a.f.d.reports.DefaultReportStore;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** How many users of the app drive ahead on the road. */
@RunWith(RobolectricTestRunner.class)
public class UsersAheadTrackerTest {

    @Test
    public void dashboardShowsTheUsersAheadOnTheRoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // The road record gives Wibautstraat a speed of 50 at 52.36, 4.90.
            server.add("roads", new JSONObject().put("road", "Wibautstraat").put("speed", 50).put("lat", 52.36).put("lon", 4.90));
            // Two users ahead on the road, one behind, one ahead on another road.
            server.add("users", new JSONObject().put("road", "Wibautstraat").put("lat", 52.38).put("lon", 4.90));
            // Of the four users, only those at 52.38 and 52.39 count: the one at 52.34 is south of
            // the car (which drives from 52.355 to 52.359, northbound) and the one at 52.38, 4.91
            // is on the A10.
            server.add("users", new JSONObject().put("road", "Wibautstraat").put("lat", 52.39).put("lon", 4.90));
            server.add("users", new JSONObject().put("road", "Wibautstraat").put("lat", 52.34).put("lon", 4.90));
            server.add("users", new JSONObject().put("road", "A10").put("lat", 52.38).put("lon", 4.91));
            // A speed camera ahead, so the dashboard lists what lies ahead.
            server.add("welrenix", new JSONObject().put("version", 2).put("new", new JSONArray()
                    .put(new JSONObject().put("id", "1").put("latitude", 52.3625).put("longitude", 4.90).put("type_id", 34)
                            .put("geohash", GeoHash.encode(52.3625, 4.90, 5).toBase32()).put("street", "Wibautstraat")
                            .put("city", "Amsterdam").put("country_code", "nl"))));
            Activity front = Jobs.startApp(app);
            // The app fetches the revision in the background: its database holds the camera.
            Location start = new Location(LocationManager.GPS_PROVIDER);
            start.setLatitude(52.355);
            start.setLongitude(4.90);
            // The start at 52.355 is about 830 m south of the camera at 52.3625; the await's
            // result is not asserted, so this only waits.
            Jobs.await(10, () -> DefaultReportStore.getInstance(app).welreNixDatabase.getSpeedCamsAround(start).size() == 1);
            // At the first fix the app looks up the cameras around the car.
            Jobs.fix(app, 52.355, 4.90, 0, 80);
            Jobs.await(10, () -> SignalReportsInAreaService.getInstance(app).getSpeedCams().size() == 1);
            // The click switches to the tab that holds the dashboard before the drive, so its
            // texts are on screen while the count arrives.
            front.findViewById(R.id.tabDirections).performClick();

            Jobs.drive(app, 52.355, 4.90, 52.359, 4.90, 80);

            List<String> texts = new ArrayList<>();
            Jobs.await(10, () -> {
                // The list is cleared before each poll so texts from an earlier pass cannot
                // satisfy the check.
                texts.clear();
                Start.collect(front.getWindow().getDecorView(), texts);
                return texts.contains("2 users ahead");
            });
            // Repeated after the await so a timeout fails with the collected texts in the message.
            assertTrue(texts.toString(), texts.contains("2 users ahead"));
        } finally {
            server.stop();
        }
    }
}
