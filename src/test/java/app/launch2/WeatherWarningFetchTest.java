/*
 * Checks that a start with a known last position shows the weather warning covering that position.
 * The local server serves one cold-weather warning with a 20 km radius. Robolectric's location
 * manager is given a recent GPS fix about 1.1 km from the warning's centre. The app is then
 * started, and the warning title on the main screen must read "Slippery roads expected".
 */
package app.launch2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The weather warning at the start. */
@RunWith(RobolectricTestRunner.class)
public class WeatherWarningFetchTest {

    @Test
    public void startWithAKnownPositionShowsTheWeatherWarning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Black ice is expected within 20 km of the phone's last known position.
            server.add("weather", new JSONObject().put("type", "coldWeather").put("message", "Black ice")
                    .put("lat", 52.36).put("lon", 4.90).put("radius", 20000));
            Location known = new Location(LocationManager.GPS_PROVIDER);
            known.setLatitude(52.350);
            known.setLongitude(4.90);
            // The fix carries the current time, so it is as recent as a live one rather than dated
            // at the epoch.
            known.setTime(System.currentTimeMillis());
            // The shadow hands this fix back when the app asks the GPS provider for its last known
            // location.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, known);

            Activity front = Jobs.startApp(app);

            // The warning slides in over the main screen and away again after seven seconds.
            TextView title = front.findViewById(R.id.weatherWarningTitle);
            // The title is read straight after startApp, while the warning is still shown; it is
            // the title that is checked, not the warning's "Black ice" message.
            assertEquals("Slippery roads expected", title.getText().toString());
        } finally {
            server.stop();
        }
    }
}
