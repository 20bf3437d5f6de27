/*
 * Checks that a speed camera with no bearing still raises its own on-screen alert when the car
 * drives past it. The local server publishes three cameras as revision 2, and the app fetches them
 * after start. The test waits until the app's database holds them and the area service has looked
 * them up around the first fix. It then drives north across all three and reads the text out of
 * every toast shown. Both speed labels must appear, and the "50 km/h" label exactly twice, once
 * for each 50 camera.
 */
package app.alerts;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.geo.geohash.GeoHash;
import app.service.reports.SignalReportsInAreaService;
import localserver.LocalServer;
import n.a.f.d.reports.DefaultReportStore;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Speed-camera alerts while driving. */
@RunWith(RobolectricTestRunner.class)
public class WelreNixNotifierTest {

    @Test
    public void camerasWithoutBearingEachAlertOnTheWay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The local server must be running before Jobs.startApp, so the app's first fetch finds
        // the revision; stopping it in the finally block frees it even when an assertion fails.
        LocalServer server = Start.startServer(app);
        try {
            // A new revision of the camera database: a 50 and, a kilometre on, an 80 camera on the
            // road, and another 50 camera a kilometre after that, none with a bearing.
            server.add("welrenix", new JSONObject().put("version", 2).put("new", new JSONArray()
                    .put(camera(1, 52.356, 34)).put(camera(2, 52.366, 38)).put(camera(3, 52.376, 34))));
            Jobs.startApp(app);
            // The app fetches the revision in the background: its database holds the cameras.
            Location start = new Location(LocationManager.GPS_PROVIDER);
            start.setLatitude(52.350);
            start.setLongitude(4.90);
            // getSpeedCamsAround is asked about the start position, 52.350 N, which lies within
            // about 2.9 km of all three cameras (52.356 to 52.376); the await's result is not
            // asserted, so this only paces the test.
            Jobs.await(30, () -> DefaultReportStore.getInstance(app).welreNixDatabase.getSpeedCamsAround(start).size() == 3);
            // At the first fix the app looks up the cameras around the car.
            Jobs.fix(app, 52.350, 4.90, 0, 90);
            Jobs.await(30, () -> SignalReportsInAreaService.getInstance(app).getSpeedCams().size() == 3);

            // The drive ends at 52.382, past the last camera at 52.376, so every camera is passed
            // once.
            Jobs.drive(app, 52.350, 4.90, 52.382, 4.90, 90);

            List<String> alerts = new ArrayList<>();
            for (Toast toast : shadowOf(app).getShownToasts()) {
                // Start.collect gathers the texts of each toast's view into one list, so toasts
                // with several text views add several entries.
                Start.collect(toast.getView(), alerts);
            }
            assertTrue(alerts.toString(), alerts.contains("50 km/h"));
            assertTrue(alerts.toString(), alerts.contains("80 km/h"));
            // Each 50 camera is announced on its own, not only the first of its type.
            assertEquals(alerts.toString(), 2, Collections.frequency(alerts, "50 km/h"));
        } finally {
            server.stop();
        }
    }

    /** A camera record as the revision file lists it. */
    static JSONObject camera(int id, double latitude, int type) throws Exception {
        // The geohash is encoded from the same coordinates at precision 5, so the record's geohash
        // cell agrees with its latitude and longitude; every camera shares longitude 4.90 and
        // differs only in latitude.
        return new JSONObject().put("id", String.valueOf(id)).put("latitude", latitude).put("longitude", 4.90)
                .put("type_id", type).put("geohash", GeoHash.encode(latitude, 4.90, 5).toBase32())
                .put("street", "N7").put("city", "Amsterdam").put("country_code", "nl");
    }
}
