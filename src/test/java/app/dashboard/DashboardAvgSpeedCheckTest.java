/*
 * Checks that an average speed check the feed serves with no length still shows on the dashboard.
 * The test server holds one such check on the A6, the app starts with the new policy accepted, and
 * a drive ends just west of the check's start. The dashboard's texts are then polled until the
 * check's label appears.
 */
package app.dashboard;

import android.app.Activity;
import android.app.Application;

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

import static org.junit.Assert.assertTrue;

/** The dashboard tab lists the average speed check ahead, here one the feed gives no length for. */
@RunWith(RobolectricTestRunner.class)
public class DashboardAvgSpeedCheckTest {

    @Test
    public void theDashboardListsAnAverageSpeedCheckAheadWithoutALength() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            PrefKeys.newPolicyAccepted.set(app, true);
            // No length ("l") for this check on the A6 west of Luxembourg.
            server.add("traject/lu", new JSONObject("{\"i\":\"c2\",\"w\":\"Arlon - Luxembourg\",\"r\":\"A6\",\"m\":90,\"n\":90,"
                    + "\"c\":[[6.10,49.60],[6.14,49.60]],\"g\":[\"u0\"],\"s\":[{\"c\":[[6.10,49.60],[6.14,49.60]],\"m\":90,\"n\":90}],\"avg\":\"true\"}"));
            Activity main = Jobs.startApp(app);
            // The drive ends at 6.09 east, 0.01° short of the check's first point at 6.10, and
            // heads east, so the check lies ahead.
            Jobs.drive(app, 49.60, 6.06, 49.60, 6.09, 100);

            List<String> dashboard = new ArrayList<>();
            String check = app.getString(R.string.common_trajectcontrole);
            // Each poll clears the list before collecting, so after the wait it holds only the
            // last snapshot, and the assertions below read that snapshot. The wait's own result is
            // not used.
            Jobs.await(20, () -> { dashboard.clear(); Start.collect(main.findViewById(R.id.smileyView), dashboard); return dashboard.contains(check); });
            assertTrue(dashboard.toString(), dashboard.contains(check));
            assertTrue(dashboard.toString(), dashboard.stream().anyMatch(t -> t.contains("Arlon - Luxembourg")));
        } finally {
            server.stop();
        }
    }
}
