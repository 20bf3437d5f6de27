/*
 * Checks that an incident from the test server's Dutch reports feed shows on the dashboard. The
 * car drives east along 52.09 north toward it, and the dashboard's texts are collected and matched
 * against the incident's text, its category label and its road.
 */
package app.dashboard;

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

import static org.junit.Assert.assertTrue;

/** The dashboard tab lists the reports ahead, here an incident of the feed. */
@RunWith(RobolectricTestRunner.class)
public class DashboardReportsServiceTest {

    @Test
    public void theDashboardListsTheIncidentAhead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            server.add("reports/nl/i", new JSONArray("[[\"inc2\",null,52.09,5.125,null,0,6,[],null,0,0],"
                    + "[\"A12\",\"Utrecht - Arnhem\",\"Tyre on the road\",\"\",\"\"]]"));
            Activity main = Jobs.startApp(app);
            // The drive ends at 5.12 east and the incident sits at 5.125, 0.005° further east, so
            // it is ahead.
            Jobs.drive(app, 52.09, 5.10, 52.09, 5.12, 80);

            List<String> dashboard = new ArrayList<>();
            // The wait stops at the first non-empty collection, so the three assertions read that
            // one snapshot rather than polling for each text.
            Jobs.await(10, () -> { dashboard.clear(); Start.collect(main.findViewById(R.id.smileyView), dashboard); return !dashboard.isEmpty(); });
            assertTrue(dashboard.toString(), dashboard.contains("Tyre on the road"));
            assertTrue(dashboard.toString(), dashboard.contains(app.getString(R.string.report_obstacle)));
            assertTrue(dashboard.toString(), dashboard.contains("A12")); // the road badge; the road name is the subtitle
        } finally {
            server.stop();
        }
    }
}
