/*
 * Seeds one hotspot record on the local server and sets the alerts switch, a saved country and a
 * last known GPS fix. It then starts the app, drives past the hotspot and looks for "Hotspot"
 * among the texts of every toast shown.
 */
package app.alerts;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.geo.geohash.GeoHash;
import app.navigation.checker.NavigationPreferences;
import localserver.LocalServer;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Police-hotspot alerts. */
@RunWith(RobolectricTestRunner.class)
public class PoliceHotspotMonitorTest {

    @Test
    public void hotspotAheadAlertsOnALaterStartInTheSavedCountry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            server.add("hotspots", new JSONObject().put("id", 7).put("road", "N7").put("la", 52.362).put("lo", 4.90)
                    .put("r", "Wibautstraat").put("c", "Amsterdam").put("cc", "nl")
                    .put("geo", GeoHash.encode(52.362, 4.90, 5).toBase32()).put("count", 3));
            // The user's hotspot alerts switch is on; a later start: the app saved the country of
            // its last drive, and the phone knows where it is.
            NavigationPreferences.fmProHotspotsEnabled.set(app, true);
            NavigationPreferences.userCountryCode.put(app, "nl");
            // The last known fix is the drive's start, about 1.3 km south of the hotspot at
            // 52.362.
            Location known = new Location(LocationManager.GPS_PROVIDER);
            known.setLatitude(52.350);
            known.setLongitude(4.90);
            known.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, known);
            Jobs.startApp(app);

            // Drives north at 50 km/h over 0.02° of latitude, about 2.2 km, passing the hotspot on
            // the way.
            Jobs.drive(app, 52.350, 4.90, 52.370, 4.90, 50);

            List<String> alerts = new ArrayList<>();
            // Toasts are read after the drive from the shadow's list of every toast shown.
            for (Toast toast : shadowOf(app).getShownToasts()) {
                Start.collect(toast.getView(), alerts);
            }
            assertTrue(alerts.toString(), alerts.contains("Hotspot"));
        } finally {
            server.stop();
        }
    }
}
