/*
 * Checks location-based message notifications. The test server holds three campaigns, each with
 * one point on a road running north along 4.90 east, plus an approval entry for each. The app
 * drives past the first two points, waits a minute and drives on past the third. The texts of
 * every posted notification are then matched against the expected title and point pairs.
 */
package app.prinovio;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location-based messages. */
@RunWith(RobolectricTestRunner.class)
public class LbaNotifierTest {

    @Test
    public void approvedMessageAlongTheRoadIsNotified() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Campaign dates go out as day-month-year text, derived from the current time in
            // milliseconds.
            SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy");
            long now = System.currentTimeMillis();
            // Campaigns running from yesterday to the day after tomorrow, all day, each with one
            // point on the road; the backend approves their advertisements. The second comes within
            // 30 s of the first, the third a minute further on.
            String[][] campaigns = {{"ad-1", "Garage", "Garage Centre", "52.362"},
                    {"ad-2", "Bakery", "Bakery Centre", "52.364"}, {"ad-3", "Florist", "Florist North", "52.385"}};
            for (String[] campaign : campaigns) {
                // Each row holds the campaign id, its title, the point's title and the point's
                // latitude. 86400000 ms is one day, so each campaign's window runs from now minus
                // one day to now plus two.
                server.add("lba", new JSONObject().put("id", campaign[0]).put("title", campaign[1]).put("name", campaign[1] + " campaign")
                        .put("notifications", "1").put("type", "1").put("timeToWait", "60").put("radius", "500")
                        .put("startDate", day.format(now - 86400000L)).put("endDate", day.format(now + 2 * 86400000L))
                        .put("startTime", "00:00").put("endTime", "23:59")
                        .put("points", new JSONArray().put(new JSONObject().put("id", campaign[1]).put("title", campaign[2])
                                .put("latitude", campaign[3]).put("longitude", "4.90"))));
                server.add("lba/display", new JSONObject().put("advertisement_id", campaign[0]));
            }
            Jobs.startApp(app);

            // This leg ends at 52.368 north, past the points at 52.362 and 52.364; the next leg,
            // from there to 52.388, passes the one at 52.385.
            Jobs.drive(app, 52.350, 4.90, 52.368, 4.90, 50);
            // A minute at the roadside, then on to the third campaign.
            Jobs.await(60, () -> false);
            Jobs.drive(app, 52.368, 4.90, 52.388, 4.90, 50);

            List<String> texts = new ArrayList<>();
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                // String.valueOf turns a notification without text into the string null instead of
                // throwing.
                texts.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
            }
            assertTrue(texts.toString(), texts.contains("Garage - Garage Centre"));
            assertTrue(texts.toString(), texts.contains("Florist - Florist North"));
        } finally {
            server.stop();
        }
    }
}
