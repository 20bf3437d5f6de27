/*
 * Tests the main activity's drawer, toolbar and tab bar under Robolectric, each test with its own
 * local server that is stopped in finally. handles registers a fake activity that views links of
 * one scheme, so link intents resolve only where a test has added a handler. tapInMenu opens the
 * drawer, taps an item by its text and returns the data of the next started activity. touch sends
 * a down, any moves and an up to the tab bar at given x positions, so a swipe and then a tap can
 * be checked for what they select.
 */
package nl.talririx.controllers.activities.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainDrawerActivityTest {

    static void handles(Application app, String packageName, String scheme) {
        // The component is the package name plus .Main; the shadow package manager records it as
        // an activity.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter matches ACTION_VIEW with the default category and this one scheme, which an
        // implicit view intent for such a link needs to resolve.
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    static String tapInMenu(Activity main, String item) {
        main.findViewById(R.id.menuHamburger).performClick();
        // The drawer opens with an animation, so a second of looper time passes before the menu
        // list is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Jobs.tapText(main.findViewById(R.id.menuList), item);
        // Returns the link the tap started. If nothing was started, getNextStartedActivity gives
        // null and this line throws.
        return shadowOf(main.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void feedbackOpensSupportAndRateOpensTheStoreOrElseItsWebsite() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            PrefKeys.newPolicyAccepted.set(app, true);
            Activity main = Jobs.startApp(app);
            // A browser and no store app; links nothing opens fail as on Android.
            handles(app, "org.example.browser", "https");
            // With checkActivities on, starting an intent that no registered activity resolves
            // throws, so the rate item must fall back to the website while only the browser
            // handles links.
            shadowOf(app).checkActivities(true);
            String rate = app.getString(R.string.nav_rating, app.getString(R.string.app_name));

            assertEquals(app.getString(R.string.url_customer_support), tapInMenu(main, app.getString(R.string.nav_feedback)));
            // No market handler exists yet, so rating opens the website URL.
            assertEquals(app.getString(R.string.url_play_store_website), tapInMenu(main, rate));

            handles(app, "org.example.store", "market");
            // Once a market handler is registered, the same item opens the store app link instead,
            // so the two rate taps must stay in this order.
            assertEquals(app.getString(R.string.url_play_store_app), tapInMenu(main, rate));
        } finally {
            server.stop();
        }
    }

    @Test
    public void toolbarAndRouteButtonsShowAtATappableSizeAndTheHamburgerOpensTheDrawer() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            // Each button must be shown with a nonzero size, and the resource entry name labels
            // the one that fails.
            for (int id : new int[]{R.id.menuHamburger, R.id.toolbarLogo, R.id.menuSettings, R.id.routeStart}) {
                View button = main.findViewById(id);
                assertTrue(app.getResources().getResourceEntryName(id), button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
            }
            // Tapping the hamburger must leave the drawer open at the start edge.
            Jobs.tap(main, R.id.menuHamburger);
            assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        } finally {
            server.stop();
        }
    }

    /**
     * A 411 by 891 dp phone at xxhdpi sets the screen the bounds are measured against.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void onAPhoneTheMainTabsAndTheReportsListWithItsTabsShowOnTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            Jobs.tap(main, R.id.tabList);
            View screen = main.getWindow().getDecorView();
            // The reports pager and its tab layout are checked only after the list tab has been
            // tapped.
            for (int id : new int[]{R.id.tabList, R.id.tabDirections, R.id.tabMap, R.id.reportsViewPager, R.id.reportsTabLayout}) {
                View view = main.findViewById(id);
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                // Each view must lie wholly within the decor view; the height must be above zero,
                // but the width is not checked.
                assertTrue(app.getResources().getResourceEntryName(id) + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(),
                        view.isShown() && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                                && at[0] + view.getWidth() <= screen.getWidth() && at[1] + view.getHeight() <= screen.getHeight());
            }
        } finally {
            server.stop();
        }
    }

    /** A finger on the tab bar through the given x positions on the row of the tab, down to up. */
    static void touch(ViewGroup tabs, View tab, float... xs) {
        int[] bar = new int[2];
        int[] at = new int[2];
        tabs.getLocationOnScreen(bar);
        tab.getLocationOnScreen(at);
        // y is the middle of the tab row in the bar's own frame, because dispatchTouchEvent on the
        // bar takes coordinates relative to the bar; the xs must already be in that frame.
        float y = at[1] - bar[1] + tab.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first x is the down, the last is the up and any between are moves, 20 ms apart.
            // With middle, middle it is a plain tap: a down and an up 20 ms apart on one point.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, xs[i], y, 0));
        }
        // One second of looper time lets the selection and any dialog appear before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTapOnATabAfterASwipeAcrossTheTabsChangesNothingButWhatTheTapAsks() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            Jobs.tap(main, R.id.tabMap);
            // Static mode is set after the map tab was tapped, so only the later tap is asked
            // about.
            PrefKeys.staticMode.set(app, true);
            ViewGroup tabs = main.findViewById(R.id.tabLayout);
            View map = main.findViewById(R.id.tabMap);
            // A swipe to the right, off the map row, brings the dashboard.
            touch(tabs, map, 100, 300, tabs.getWidth() + 50, tabs.getWidth() + 50);
            assertTrue(main.findViewById(R.id.tabDirections).isSelected());

            // A tap on the map tab asks first in static mode; no keeps the dashboard.
            float middle = map.getLeft() + map.getWidth() / 2f;
            // map.getLeft is relative to the tab's parent, which this middle takes to share the
            // bar's frame.
            touch(tabs, map, middle, middle);
            // getLatestAlertDialog returns the last dialog shown; its negative button is the no.
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // Idling runs the dismissal and anything the no posted before the selection is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The dashboard stays selected after the no, so neither the swipe nor the declined tap
            // moved to the map.
            assertTrue(main.findViewById(R.id.tabDirections).isSelected());
        } finally {
            server.stop();
        }
    }
}
