/*
 * Checks that the dashboard shows the speed limit of the road being driven. The local server gives
 * Wibautstraat a limit of 50. The app is started with the directions tab open, and the car drives
 * north on that road. The maxSpeed view must then read 50 and be visible.
 */
package app.location.tracking;

import android.app.Activity;
import android.app.Application;
import android.view.View;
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

/** Speed and speed limit on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class RoadInfoServiceTest {

    @Test
    public void dashboardShowsTheSpeedLimitOfTheRoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // The road record sits at 52.36, 4.90, just north of the drive from 52.355 to 52.358.
            server.add("roads", new JSONObject().put("road", "Wibautstraat").put("speed", 50).put("lat", 52.36).put("lon", 4.90));
            Activity front = Jobs.startApp(app);
            // Selecting this tab puts the maxSpeed view on screen for the visibility check below.
            front.findViewById(R.id.tabDirections).performClick();

            Jobs.drive(app, 52.355, 4.90, 52.358, 4.90, 80);

            TextView maxSpeed = front.findViewById(R.id.maxSpeed);
            // contentEquals compares the CharSequence the view returns without converting it; the
            // await only waits, and the asserts below give the failure.
            Jobs.await(10, () -> "50".contentEquals(maxSpeed.getText()));
            assertEquals("50", maxSpeed.getText().toString());
            assertEquals(View.VISIBLE, maxSpeed.getVisibility());
        } finally {
            server.stop();
        }
    }
}
