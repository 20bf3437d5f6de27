package app.route.search;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.views.SearchLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteSearchFragmentTest {

    @Test
    public void typedAddressListsTheServersPlacesAndTheChosenOnesRouteEndsInTheCalculationFailedMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server starts before the app so the app's requests reach it. The finally block stops
        // it even when an assertion fails, so it never outlives the test.
        LocalServer server = Start.startServer(app);
        try {
            // Both places are queued, so the later check that the second one is absent covers the
            // listing, not the server.
            server.add("autocomplete", new JSONObject().put("description", "Avenue de la Liberté, Luxembourg").put("latitude", 49.6050).put("longitude", 6.1300));
            server.add("autocomplete", new JSONObject().put("description", "Place Guillaume II, Luxembourg").put("latitude", 49.6106).put("longitude", 6.1300));
            Activity main = Jobs.startApp(app);
            Jobs.fix(app, 49.6116, 6.1319, 0, 0);

            main.findViewById(R.id.routeStart).performClick();
            Activity route = Start.run(app, shadowOf(app).getNextStartedActivity());
            EditText search = ((SearchLayout) route.findViewById(R.id.txtSearch)).getEditText();
            // Too short to search: nothing is asked.
            search.setText("Av");
            // Two seconds of main-looper time would let any debounced search run, so the absence
            // check below cannot pass just because the request had not fired yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            List<String> texts = new ArrayList<>();
            Start.collect(route.getWindow().getDecorView(), texts);
            assertFalse(texts.toString(), texts.contains("Avenue de la Liberté, Luxembourg"));

            search.setText("Avenue de la");
            // The result is the screen's texts at the time the wait ended, so the assertions check
            // that same snapshot.
            texts = Jobs.waitForText(route, "Avenue de la Liberté, Luxembourg");
            assertTrue(texts.toString(), texts.contains("Avenue de la Liberté, Luxembourg"));
            assertFalse(texts.toString(), texts.contains("Place Guillaume II, Luxembourg"));

            Jobs.tapText(route.getWindow().getDecorView(), "Avenue de la Liberté, Luxembourg");
            // The message is read from resources, so the check follows any change to its wording.
            String failed = app.getString(R.string.error_during_route_calculation);
            texts = Jobs.waitForText(route, failed);
            assertTrue(texts.toString(), texts.contains(failed));
        } finally {
            server.stop();
        }
    }
}
