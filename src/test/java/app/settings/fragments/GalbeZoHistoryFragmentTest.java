/*
 * Checks that the speed-trap history screen shows what a local server returns for today. The test
 * registers a history response under a path built from the current day and starts the app. It
 * drives a short stretch, then opens settings on the history screen and polls its view tree for
 * the expected texts. The server is stopped in finally, so a failing assertion never leaves it
 * running for the next test.
 */
package app.settings.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import localserver.LocalServer;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.settings.SettingsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The speed-trap history lists the traps the server kept for the day. */
@RunWith(RobolectricTestRunner.class)
public class GalbeZoHistoryFragmentTest {

    @Test
    public void theHistoryListsTheSpeedTrapsOfToday() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Calendar today = Calendar.getInstance();
            // Day and month are not zero-padded, and the month is shifted up from Calendar's
            // zero-based value, so day 5 with MONTH 2 gives "5-3-" followed by the year. The same
            // string forms both the server path and the expected heading.
            String date = today.get(Calendar.DAY_OF_MONTH) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR);
            // The response holds one trap row and one road row, which is why the heading must
            // count exactly one trap and the road's texts must appear.
            server.add("history/nl/" + date, new JSONArray("[[\"h1\",52.09,5.125,null,null,3,1,\"A12\",\"Utrecht\",null],"
                    + "[\"A12\",\"Utrecht\",\"hmp 45\"]]"));
            Jobs.startApp(app);
            Jobs.drive(app, 52.09, 5.10, 52.09, 5.11, 80);

            // Settings' speed-trap history row opens this screen (settings screen 23).
            Activity history = Jobs.open(new Intent(app, SettingsActivity_.class).putExtra("mFirstSettingsScreen", 23));
            List<String> texts = new ArrayList<>();
            // The list is cleared before each collection so repeated polls don't pile up
            // duplicates. Waiting stops as soon as the road name appears.
            Jobs.await(5, () -> { texts.clear(); Start.collect(history.getWindow().getDecorView(), texts); return texts.contains("A12"); });
            // The collected list is the failure message, so a failing run shows every text the
            // screen had.
            assertTrue(texts.toString(), texts.containsAll(List.of("1 speed trap on " + date, "A12", "hmp 45", "Utrecht")));
        } finally {
            server.stop();
        }
    }
}
