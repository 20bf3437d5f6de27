/*
 * Checks that a yes on an incident alert's question reaches the server as a vote on that incident.
 * The local server serves incident inc3 at 52.09, 5.125 from the Dutch feed. The car drives just
 * past it and one last fix is sent a moment later. Once the question shows, the test taps yes and
 * expects the thanks message in its place. A vote whose report is marked seen must then arrive
 * under votes/inc3.
 */
package app.rating;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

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

/** "Is this correct?" on an alert; the vote reaches the server on its report. */
@RunWith(RobolectricTestRunner.class)
public class RateReportTaskTest {

    @Test
    public void aYesOnTheIncidentAlertIsHeldOnThatIncident() throws Exception {
        // Sounds report a 300 ms duration with no preparation delay, so the alert's sound can play
        // out under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // The incident's data row holds its id and position, the text row its road, stretch
            // and description.
            server.add("reports/nl/i", new JSONArray("[[\"inc3\",null,52.09,5.125,90,1,2,[],45,0,1],"
                    + "[\"A12\",\"Utrecht - Arnhem\",\"Accident on the left lane\",\"\",\"\"]]"));
            Activity main = Jobs.startApp(app);
            // Just past the incident the alert ahead asks whether it is correct.
            Jobs.drive(app, 52.09, 5.10, 52.09, 5.1257, 80);
            // The app works out each fix's distance to the alert on a background pool, in any order;
            // the last fix comes a moment after the others, as a phone's do, so its answer is the last.
            Thread.sleep(500);
            // Eastward (bearing 90) at 5.126, about 70 m past the incident at 5.125.
            Jobs.fix(app, 52.09, 5.126, 90, 80);

            View yes = main.findViewById(R.id.verifyPositiveButton);
            assertTrue("no question on the alert", Jobs.await(10, yes::isShown));
            yes.performClick();
            View thanks = main.findViewById(R.id.mapAlertView).findViewById(R.id.thanksMessage);
            // Checked right after the click without waiting, so the swap from question to thanks
            // must happen within the click itself.
            assertTrue("the question stays after the vote", !yes.isShown() && thanks.isShown());
            assertTrue("no vote on inc3", Jobs.await(10, () -> !server.records("votes/inc3").isEmpty()));
            JSONObject vote = (JSONObject) server.records("votes/inc3").get(0);
            // A yes is sent as the report's seen flag set to true, inside the vote's report
            // object.
            assertTrue(vote.getJSONObject("report").getBoolean("seen"));
        } finally {
            server.stop();
        }
    }
}
