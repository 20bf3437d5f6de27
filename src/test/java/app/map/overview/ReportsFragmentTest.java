package app.map.overview;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportsFragmentTest {

    /** The texts of one tab's page of the reports tab (0 all, 1 jams, 2 traps, ...). */
    static List<String> page(Activity main, int tab) {
        // This assumes the pager's child at index tab is that tab's page, as pages 0 and 2 are
        // used below.
        List<String> texts = new ArrayList<>();
        Start.collect(((ViewGroup) main.findViewById(R.id.reportsViewPager)).getChildAt(tab), texts);
        return texts;
    }

    /**
     * Tab titles carry a count in brackets, such as the jams title followed by " (1)".
     */
    static List<String> tabs(Activity main) {
        List<String> texts = new ArrayList<>();
        Start.collect(main.findViewById(R.id.reportsTabLayout), texts);
        return texts;
    }

    @Test
    public void theReportsTabListsTheCountrysJamsAndTrapsUnderTheirCountedTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // With the policy accepted up front, its dialog does not open over the main screen.
            PrefKeys.newPolicyAccepted.set(app, true);
            // "v" holds one jam on the A6 at Strassen - Luxembourg and "f" one speed trap on the
            // N7 at Walferdange. These give the "(1)" on each tab.
            server.add("reports/lu/v", new JSONArray("[[\"j1\",1.5,\"+\",1,1500,300,2,\"LINESTRING (6.100 49.60, 6.110 49.60)\",\"Stau\",[]],"
                    + "[\"A6\",\"Strassen - Luxembourg\",\"\",\"\"]]"));
            server.add("reports/lu/f", new JSONArray("[[\"t1\",49.61,6.12,null,null,1,0,\"N7\",\"Walferdange\",null],[\"N7\",\"Walferdange\",\"\"]]"));
            Activity main = Jobs.startApp(app);
            String jams = app.getString(R.string.common_traffic_jams) + " (1)";
            // The counts appear only once both feeds are loaded, so the titles are awaited.
            assertTrue("counted tabs: " + tabs(main), Jobs.await(10, () -> tabs(main).contains(jams)));
            assertTrue(tabs(main).contains(app.getString(R.string.common_speed_traps) + " (1)"));

            List<String> all = page(main, 0);
            assertTrue(all.toString(), all.contains("Strassen - Luxembourg") && all.contains("Walferdange"));
            // Page 2 holds traps only, so the jam's place must be absent from it.
            List<String> trapsOnly = page(main, 2);
            assertTrue(trapsOnly.toString(), trapsOnly.contains("Walferdange"));
            assertFalse(trapsOnly.contains("Strassen - Luxembourg"));

            // Tapping the counted traps title selects page 2, the page read above.
            Jobs.tapText(main.findViewById(R.id.reportsTabLayout), app.getString(R.string.common_speed_traps) + " (1)");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.reportsViewPager)).getCurrentItem() == 2);
        } finally {
            server.stop();
        }
    }
}
