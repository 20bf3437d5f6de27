package nl.talririx.controllers.activities.report;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.geo.geohash.GeoHash;
import app.hmp.HmpLocator;
import app.state.HmpState;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import n.a.f.d.a.offlinedb.RoadDatabase;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A speed trap at a hectometre post just passed is held by the app service (reportFlitser). */
@RunWith(RobolectricTestRunner.class)
public class ReportGalbeZoHmpTest {

    @Test
    public void aSpeedTrapAtAPassedHectometrePostIsHeldByTheAppService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            passPosts(app, server);

            main.findViewById(R.id.reportButton).performClick();
            ReportActivity menu = (ReportActivity) Jobs.open(shadowOf(app).getNextStartedActivity());
            Jobs.tapText(menu.getWindow().getDecorView(), app.getString(R.string.common_speed_trap));
            Activity form = Jobs.open(shadowOf(menu).getNextStartedActivityForResult().intent);
            // The posts just passed, newest first under the question: the user taps the first.
            ViewGroup passed = form.findViewById(R.id.selectHmpRoadList);
            assertNotNull("the form offers no passed posts", passed);
            passed.getChildAt(1).performClick();
            Jobs.await(1, () -> false);
            // My and other direction name the road's two ends.
            List<String> directions = new ArrayList<>();
            Start.collect(form.findViewById(R.id.directionSelectionView), directions);
            assertEquals("[My direction\nArnhem, Other direction\nDen Haag]", directions.toString());
            Jobs.tap(form, R.id.sendButton);
            shadowOf(menu).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

            assertTrue("no speed trap at a post", Jobs.await(10, () -> !server.records("reports/flitser").isEmpty()));
            JSONObject trap = (JSONObject) server.records("reports/flitser").get(0);
            assertEquals("A12", trap.getString("snelweg"));
            assertEquals(String.valueOf(HmpState.getPassedHmps().get(0).hmp.getHectometer()), trap.getString("hmpaal"));
        } finally {
            server.stop();
        }
    }

    /** The A12's posts and directions in the app's tables, and the user driving past the first of them. */
    static void passPosts(Application app, LocalServer server) throws Exception {
        // The bundled hectometre and road tables ship empty, and the start copies them over what
        // was there; then come the A12's posts eastward, one every 100 m from 40.0 at 5.100 east,
        // and the road's two directions.
        SQLiteDatabase posts = HmpLocator.getInstance(app).hmpDataSource.getWritableDatabase();
        for (int i = 0; i < 30; i++) {
            double longitude = 5.10 + i * 0.00146;
            ContentValues post = new ContentValues();
            post.put("weg", "A12");
            post.put("hmp", 40.0 + i * 0.1);
            post.put("baan", "R");
            post.put("letter", "");
            post.put("maxsnelheid_overdag", 100);
            post.put("maxsnelheid_snachts", 100);
            post.put("latitude", 52.09);
            post.put("longitude", longitude);
            post.put("geohash", GeoHash.encode(52.09, longitude, 7).toBase32());
            post.put("bearing1", 90);
            posts.insert("hmp_client", null, post);
        }
        ContentValues road = new ContentValues();
        road.put("weg", "A12");
        road.put("richting_1", "Den Haag");
        road.put("richting_2", "Arnhem");
        road.put("start_richting", "Den Haag");
        new RoadDatabase(app).getWritableDatabase().insert("wegen_client", null, road);
        // The road service names the A12 there, so the app looks the road up in its posts.
        server.add("roads", new JSONObject().put("road", "A12").put("speed", 100).put("lat", 52.09).put("lon", 5.11));
        Jobs.drive(app, 52.09, 5.10, 52.09, 5.12, 80);
    }
}
