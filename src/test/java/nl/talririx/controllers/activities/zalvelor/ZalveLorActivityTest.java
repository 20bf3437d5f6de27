/*
 * Drives the favourite-roads screen end to end on Robolectric. A local server and the app are
 * started, and three roads are written straight into the road database's wegen_client table. The
 * reports tab's row then opens the screen, and the test waits for the list before typing a filter.
 * Each check polls the texts of the whole view tree, since the list fills in asynchronously.
 */
package nl.talririx.controllers.activities.zalvelor;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reports tab's favourite roads open their screen, which lists the roads and filters them. */
@RunWith(RobolectricTestRunner.class)
public class ZalveLorActivityTest {

    @Test
    public void favouriteRoadsOpenFromTheReportsTabAndTheSearchFiltersTheRoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server is started before the app and stopped in the finally block, so a failed
        // assertion does not leave it running.
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            // The bundled road list (the vendor's data) is not here: the roads are put in its table.
            SQLiteDatabase roads = SQLiteDatabase.openOrCreateDatabase(RoadDatabase.create(app).getDbPath(), null);
            // IF NOT EXISTS keeps the table if the app already made one; start_richting is set to
            // the first direction of each road.
            roads.execSQL("CREATE TABLE IF NOT EXISTS wegen_client (weg TEXT, richting_1 TEXT, richting_2 TEXT, start_richting TEXT)");
            for (String[] road : new String[][]{{"A12", "Utrecht", "Arnhem"}, {"A2", "Amsterdam", "Maastricht"}, {"A27", "Breda", "Almere"}}) {
                ContentValues row = new ContentValues();
                row.put("weg", road[0]);
                row.put("richting_1", road[1]);
                row.put("richting_2", road[2]);
                row.put("start_richting", road[1]);
                roads.insert("wegen_client", null, row);
            }
            roads.close();
            Jobs.drive(app, 52.09, 5.10, 52.09, 5.11, 80);

            // The "Favourite roads" row of the reports tab: its add icon opens the screen.
            ArrayList<View> rows = new ArrayList<>();
            main.getWindow().getDecorView().findViewsWithText(rows, app.getString(R.string.common_favorite_roads), View.FIND_VIEWS_WITH_TEXT);
            // The same text can sit in views that are not on screen; dropping those makes get(0)
            // the visible row, whose parent holds the add icon.
            rows.removeIf(row -> !row.isShown());
            ((View) rows.get(0).getParent()).findViewById(R.id.actionIcon).performClick();
            Activity screen = Jobs.open(shadowOf(app).getNextStartedActivity());
            assertEquals(ZalveLorActivity_.class, screen.getClass());
            List<String> all = new ArrayList<>();
            // The list is cleared on each poll so texts from an earlier try don't count; the wait
            // ends once A27, the last road written, is shown.
            Jobs.await(5, () -> { all.clear(); Start.collect(screen.getWindow().getDecorView(), all); return all.contains("A27"); });
            // Utrecht - Arnhem is the A12's two directions joined by a spaced dash.
            assertTrue(all.toString(), all.containsAll(List.of("A12", "A2", "A27", "Utrecht - Arnhem")));

            ((EditText) screen.findViewById(R.id.text)).setText("12");
            List<String> found = new ArrayList<>();
            Jobs.await(5, () -> { found.clear(); Start.collect(screen.getWindow().getDecorView(), found); return !found.contains("A27"); });
            assertTrue(found.toString(), found.contains("A12"));
            assertFalse(found.toString(), found.contains("A2") || found.contains("A27"));
        } finally {
            server.stop();
        }
    }
}
