/*
 * Exercises the reports tab's traffic map. Each test starts the app, taps the traffic map tab by
 * its label and takes the shown fragment from the adapter. The first test polls the map's overlays
 * for tiles; the second switches tabs back and forth and counts the map's position subscriptions.
 */
package app.ui.map;

import android.app.Activity;
import android.app.Application;

import androidx.viewpager.widget.ViewPager;

import app.map.layer.TrafficTileLayer;
import app.map.overlay3.MapOverlayManager;
import app.layout.pager.TabbedReportAdapter;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reports tab's traffic map: opened in a supported country, it shows the traffic tiles. */
@RunWith(RobolectricTestRunner.class)
public class TrafficMapFragmentTest {

    @Test
    public void theTrafficMapShowsTheTrafficTiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            Jobs.tapText(main.findViewById(R.id.reportsTabLayout), app.getString(R.string.traffic_map));
            ViewPager pager = main.findViewById(R.id.reportsViewPager);
            // The fragment is looked up through the adapter at the pager's current item after the
            // tap.
            TrafficMapFragment map = (TrafficMapFragment) ((TabbedReportAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());

            // Polls for up to 5 seconds until any overlay is a traffic tile layer with at least
            // one tile overlay; returning false keeps the wait going.
            assertTrue("no traffic tiles", Jobs.await(5, () -> {
                for (MapOverlayManager layer : map.mapController.controller.overlays) {
                    if (layer instanceof TrafficTileLayer && !layer.tileOverlays.isEmpty()) {
                        return true;
                    }
                }
                return false;
            }));
        } finally {
            server.stop();
        }
    }

    /** Shown again after other tabs, the traffic map follows the position with one subscription, as at first. */
    @Test
    public void theTrafficMapShownAgainKeepsOneUpdateSubscription() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            Jobs.tapText(main.findViewById(R.id.reportsTabLayout), app.getString(R.string.traffic_map));
            ViewPager pager = main.findViewById(R.id.reportsViewPager);
            TrafficMapFragment map = (TrafficMapFragment) ((TabbedReportAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            // Three round trips go to the all-reports tab and back. The fragment reference is
            // taken once before them, so the assertion reads the same map's subscriptions.
            for (int i = 0; i < 3; i++) {
                Jobs.tapText(main.findViewById(R.id.reportsTabLayout), app.getString(R.string.all_reports));
                Jobs.tapText(main.findViewById(R.id.reportsTabLayout), app.getString(R.string.traffic_map));
            }

            // Exactly one subscription is expected: if each showing added its own, the first
            // showing plus three returns would leave 4.
            assertEquals(1, map.mapController.controller.subscriptionManager.subscriptions.size());
        } finally {
            server.stop();
        }
    }
}
