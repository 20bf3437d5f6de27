package ui.settings.advanced;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsFragmentTest {

    /**
     * Rows that each open a screen titled like the row, in display order.
     */
    static final List<String> SCREENS = Arrays.asList("Speed traps", "Speed cameras", "Average speed checks", "Traffic jams",
            "Road works", "Incidents", "Ambulances", "Hotspots", "Railway crossings", "Bridge openings", "Slowing traffic",
            "Weaving section", "Manage speed cameras", "Speed trap history", "Language", "Overlay", "Social media blocker",
            "Share anonymous traffic data", "Personal data");

    @Test
    public void advancedRowsShowTheirTitlesWithoutTheInternalTrafficLightRowsAndEachOpensTheScreenItNames() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            main.findViewById(R.id.menuSettings).performClick();
            SettingsActivity settings = (SettingsActivity) Start.run(app, shadowOf(app).getNextStartedActivity());
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Advanced");

            // The toggle row is shown last but kept out of SCREENS, because the loop below expects
            // every tapped row to open a titled screen.
            List<String> rows = new ArrayList<>(SCREENS);
            rows.add("Ask before closing");
            // Whole-list equality, so an extra, missing or reordered row fails.
            assertEquals(rows, shown(settings));
            for (String row : SCREENS) {
                Jobs.tapText(settings.findViewById(R.id.fragmentContainer), row);
                assertEquals(row, settings.toolbar.getTitle().toString());
                settings.onBackPressed();
                // Idle the main looper so the back navigation finishes before the title is
                // checked.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("Advanced", settings.toolbar.getTitle().toString());
            }

            // Compared with the value read before the tap, so the test passes from either starting
            // state.
            boolean confirmExit = PrefKeys.confirmExit.getValue(app);
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Ask before closing");
            assertNotEquals(confirmExit, PrefKeys.confirmExit.getValue(app));
        } finally {
            server.stop();
        }
    }

    static List<String> shown(Activity activity) {
        List<String> texts = new ArrayList<>();
        Start.collect(activity.findViewById(R.id.fragmentContainer), texts);
        return texts;
    }
}
