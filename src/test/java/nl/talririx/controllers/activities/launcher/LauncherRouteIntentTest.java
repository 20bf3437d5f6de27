/*
 * Checks how navigation links from other apps reach the routes screen. routeIntent sends a VIEW
 * intent for a URI to the launcher, then polls the started activities until the routes screen's
 * intent appears. routeTo runs that screen and reads back the destination extra carried on the
 * intent. The first test covers coordinate, address and geo links, with the address resolved
 * through the local server's autocomplete entry. The second passes the intent through a Parcel
 * first and checks that the destination ends up stored by name.
 */
package nl.talririx.controllers.activities.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import java.time.Duration;
import java.util.List;

import app.data.database.DestinationRepository;
import app.destination.db.DestinationDaoImpl;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.route.RouteActivity_;
import nl.talririx.fmcore.models.data.destinations.Destination;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherRouteIntentTest {

    @Test
    public void navigationIntentsOfOtherAppsOpenTheRoutesScreenForTheirCoordinatesOrAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // The address link is looked up through this autocomplete entry, which supplies the
            // name and coordinates expected for it.
            server.add("autocomplete", new JSONObject().put("description", "Place Guillaume II, Luxembourg").put("latitude", 49.6106).put("longitude", 6.1300));
            Jobs.startApp(app);
            // Gives the app a current position near the city centre before any route is asked for.
            Jobs.fix(app, 49.6116, 6.1319, 0, 0);

            Destination coordinates = routeTo(app, "google.navigation:q=49.8475,6.1040&mode=d");
            // A bare coordinate pair becomes the destination's name exactly as written, with the
            // coordinates parsed from it.
            assertEquals("49.8475,6.1040", coordinates.getName());
            assertEquals(49.8475, coordinates.getLatitude(), 1e-9);
            assertEquals(6.1040, coordinates.getLongitude(), 1e-9);
            // Plus signs in the query decode to spaces, which gives the autocomplete description.
            Destination address = routeTo(app, "google.navigation:q=Place+Guillaume+II,+Luxembourg");
            assertEquals("Place Guillaume II, Luxembourg", address.getName());
            assertEquals(49.6106, address.getLatitude(), 1e-9);
            // For a geo URI, the q label names the destination while the coordinates come from the
            // part before the query.
            Destination geo = routeTo(app, "geo:49.8475,6.1040?q=Ettelbruck");
            assertEquals("Ettelbruck", geo.getName());
            assertEquals(6.1040, geo.getLongitude(), 1e-9);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theRoutesScreenGetsTheDestinationThatAndroidHandsOverInAParcel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Jobs.startApp(app);
            Jobs.fix(app, 49.6116, 6.1319, 0, 0);
            Intent route = routeIntent(app, "geo:49.8475,6.1040?q=Ettelbruck");
            // Android hands a started activity its intent through a parcel.
            Parcel parcel = Parcel.obtain();
            // Writing to and reading from a parcel drops object identity, so the destination must
            // survive serialization to reach the screen.
            route.writeToParcel(parcel, 0);
            // The read position is reset to the start before the intent is recreated from the same
            // parcel.
            parcel.setDataPosition(0);
            Start.run(app, Intent.CREATOR.createFromParcel(parcel));
            DestinationDaoImpl destinations = (DestinationDaoImpl) new DestinationRepository(app).getDestinationDao();
            // Polls for up to 10 seconds, allowing the save by name to land after the screen
            // starts.
            assertTrue(Jobs.await(10, () -> destinations.getByLocationName("Ettelbruck") != null));
            assertEquals(6.1040, destinations.getByLocationName("Ettelbruck").getLongitude(), 1e-9);
        } finally {
            server.stop();
        }
    }

    /** Sends the URI to the launcher as another app does; the destination of the routes screen it opens. */
    static Destination routeTo(Application app, String uri) throws InterruptedException {
        Intent route = routeIntent(app, uri);
        Activity routes = Start.run(app, route);
        String failed = app.getString(R.string.error_during_route_calculation);
        // Every route calculation here is expected to fail with this error text, so its appearance
        // shows the screen has handled the destination.
        List<String> texts = Jobs.waitForText(routes, failed);
        assertTrue(texts.toString(), texts.contains(failed));
        // The destination is read from the intent the launcher built, not from the running screen.
        return route.getParcelableExtra("mDestination");
    }

    /** Sends the URI to the launcher as another app does; the intent of the routes screen it starts. */
    static Intent routeIntent(Application app, String uri) throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setComponent(new ComponentName(app, LauncherActivity_.class));
        // setup runs the launcher through create, start and resume, so it handles the VIEW intent
        // at once.
        Robolectric.buildActivity(LauncherActivity_.class, view).setup();
        Intent route = null;
        // Up to 600 rounds of 100 ms looper time plus a 10 ms real sleep, about a minute of
        // simulated time, give later work a chance to start the routes screen.
        for (int i = 0; i < 600 && route == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            Intent started;
            // Drains every started intent each round and keeps only the routes screen's; others
            // are skipped.
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent().getClassName().equals(RouteActivity_.class.getName())) {
                    route = started;
                }
            }
        }
        // The URI is the failure message, naming the link that never reached the routes screen.
        assertNotNull(uri, route);
        return route;
    }
}
