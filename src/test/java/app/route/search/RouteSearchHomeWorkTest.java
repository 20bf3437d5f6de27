package app.route.search;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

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

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteSearchHomeWorkTest {

    @Test
    public void homeAddressChosenInTheSearchBecomesItsHomeRowWhichLeadsToTheRoutesScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            server.add("autocomplete", new JSONObject().put("description", "Rue de Hollerich, Luxembourg").put("latitude", 49.5990).put("longitude", 6.1180));
            Activity main = Jobs.startApp(app);
            Jobs.fix(app, 49.6116, 6.1319, 0, 0);
            // Every route calculation in this test ends on this message, so it marks that a tap
            // led to the routes screen.
            String failed = app.getString(R.string.error_during_route_calculation);

            main.findViewById(R.id.routeStart).performClick();
            Activity route = Start.run(app, shadowOf(app).getNextStartedActivity());
            Jobs.tapText(route.getWindow().getDecorView(), app.getString(R.string.route_add_home_address));
            TextView toolbarTitle = route.findViewById(R.id.customToolbarTitle);
            // The title must match and also have a height above zero, so a title that is set but
            // not laid out fails. The failure message prints both values.
            assertTrue(toolbarTitle.getText() + " " + toolbarTitle.getHeight() + "px", toolbarTitle.getText().toString().equals(app.getString(R.string.home_address_search_title)) && toolbarTitle.getHeight() > 0);
            EditText search = ((SearchLayout) route.findViewById(R.id.txtSearch)).getEditText();
            search.setText("Hollerich");
            // Tapping needs the row to be present, so the test waits for the suggestion first.
            Jobs.waitForText(route, "Rue de Hollerich, Luxembourg");
            Jobs.tapText(route.getWindow().getDecorView(), "Rue de Hollerich, Luxembourg");
            List<String> texts = Jobs.waitForText(route, failed);
            assertTrue(texts.toString(), texts.contains(failed));

            // Reopening the route screen shows that the choice was stored, not only shown once.
            main.findViewById(R.id.routeStart).performClick();
            route = Start.run(app, shadowOf(app).getNextStartedActivity());
            texts = Jobs.waitForText(route, "Rue de Hollerich, Luxembourg");
            // The Home label and the address must both appear, which ties the row to the chosen
            // place.
            assertTrue(texts.toString(), texts.contains(app.getString(R.string.common_home)) && texts.contains("Rue de Hollerich, Luxembourg"));
            Jobs.tapText(route.getWindow().getDecorView(), app.getString(R.string.common_home));
            texts = Jobs.waitForText(route, failed);
            assertTrue(texts.toString(), texts.contains(failed));
        } finally {
            server.stop();
        }
    }
}
