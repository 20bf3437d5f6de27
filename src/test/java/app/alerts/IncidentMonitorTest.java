/*
 * Starts the app against a local server whose incident feed holds one accident east of Utrecht. It
 * then drives toward the accident and reads the texts shown in the alert container.
 */
package app.alerts;

import android.app.Activity;
import android.app.Application;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertTrue;

/** An incident of the report feed ahead on the road alerts the driver. */
@RunWith(RobolectricTestRunner.class)
public class IncidentMonitorTest {

    @Test
    public void anAccidentAheadOnTheRoadShowsItsAlert() throws Exception {
        // Every media source gets a 300 ms duration, so spoken alerts can finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // id, type code, lat, lon, heading, confirmed, type (accident), alert codes, heading tolerance, confirmations, rateable
            server.add("reports/nl/i", new JSONArray("[[\"inc1\",null,52.09,5.125,90,1,2,[],45,0,0],"
                    + "[\"A12\",\"Utrecht - Arnhem\",\"Accident on the left lane\",\"\",\"\"]]"));
            Activity main = Jobs.startApp(app);
            // Drives east at 80 km/h, the same direction as the incident's heading of 90. It stops
            // at 5.12, about 340 m before the incident at 5.125, since one degree of longitude is
            // about 68 km here.
            Jobs.drive(app, 52.09, 5.10, 52.09, 5.12, 80);

            // The list is cleared on every poll, so only the texts shown at that moment count.
            List<String> alert = new ArrayList<>();
            // The monitor follows the fixes on a background thread.
            Jobs.await(10, () -> { alert.clear(); Start.collect(main.findViewById(R.id.signalContainer), alert); return !alert.isEmpty(); });
            // Both the localized accident label and the feed's comment must appear.
            assertTrue(alert.toString(), alert.contains(app.getString(R.string.report_accident)));
            assertTrue(alert.toString(), alert.contains("Accident on the left lane"));
        } finally {
            server.stop();
        }
    }
}
