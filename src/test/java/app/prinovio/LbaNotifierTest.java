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

/** Job 11: location-based messages. */
@RunWith(RobolectricTestRunner.class)
public class LbaNotifierTest {

    @Test
    public void approvedMessageAlongTheRoadIsNotified() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy");
            long now = System.currentTimeMillis();
            // A campaign running from yesterday to the day after tomorrow, all day, with one point
            // on the road; the backend approves its advertisement.
            server.add("lba", new JSONObject().put("title", "ad-1").put("id", "Garage").put("name", "Garage campaign")
                    .put("notifications", "1").put("type", "1").put("timeToWait", "60").put("radius", "500")
                    .put("startDate", day.format(now - 86400000L)).put("endDate", day.format(now + 2 * 86400000L))
                    .put("startTime", "00:00").put("endTime", "23:59")
                    .put("points", new JSONArray().put(new JSONObject().put("id", "p1").put("title", "Garage Centre")
                            .put("latitude", "52.362").put("longitude", "4.90"))));
            server.add("lba/display", new JSONObject().put("advertisement_id", "ad-1"));
            Jobs.startApp(app);

            Jobs.drive(app, 52.350, 4.90, 52.365, 4.90, 50);

            List<String> texts = new ArrayList<>();
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                texts.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
            }
            assertTrue(texts.toString(), texts.contains("ad-1 - Garage Centre"));
        } finally {
            server.stop();
        }
    }
}
