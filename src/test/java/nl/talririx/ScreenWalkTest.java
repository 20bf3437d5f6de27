/*
 * Walks the app by touches sent through the window, as a finger would, on a 360 by 740 dp screen.
 * The walk starts at the launch activity, passes the walkthrough and the main tabs, and goes on
 * through settings, the route screen, the drawer's statistics and its log-in. Before each touch
 * the test asserts that the view lies wholly inside the decor view. It then listens for a click
 * accessibility event to prove the touch reached the view's click handling. Each opened activity
 * is taken from the application's started-activity queue, so the touches must come in the order
 * that starts them.
 */
package nl.talririx;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;

import localserver.LocalServer;
import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.controllers.activities.statistics.StatisticsActivity;
import lu.rtl.newmedia.rtltrafic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a phone of 360 by 740 dp, a user goes from the first start through the walkthrough to the
 * main screen and on by touch, through settings, the route screen, the drawer's statistics and its
 * log-in: each control shows whole on the screen and takes the finger.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {

    /** A finger on the middle of the view, through the window; fails unless the view shows whole and the touch clicks it. */
    static void touch(Activity activity, View view) {
        // Bounds are checked against the decor view, so a view that is cut by the window edge or
        // has zero size fails before any touch is sent.
        View screen = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Views without an id are named by toString, because getResourceEntryName needs a real id.
        // The message adds position and size, as in "continueButton at 48,1900 960x144".
        String name = (view.getId() == View.NO_ID ? view.toString() : activity.getResources().getResourceEntryName(view.getId()))
                + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
        assertTrue(name + " shows on the screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.getWidth() && at[1] + view.getHeight() <= screen.getHeight());
        boolean[] clicked = {false};
        // performClick sends TYPE_VIEW_CLICKED, so the delegate records the click without touching
        // the view's own click listener. It does replace any delegate the view already had.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                clicked[0] |= eventType == AccessibilityEvent.TYPE_VIEW_CLICKED;
            }
        });
        // The point is in window coordinates and goes to the decor view, so whatever is on top
        // there receives it. A 960x144 view at 48,1900 is touched at 528,1972.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, on the same point, so it counts as a tap and not a
        // long press.
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One second of looper time lets posted clicks and animations run before the flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(name + " takes the touch", clicked[0]);
    }

    static void touch(Activity activity, int id) {
        touch(activity, activity.findViewById(id));
    }

    /** The row of a list that shows the text: the clickable view around it. */
    static View row(View list, String text) {
        // Climbs from the view showing the text to its nearest clickable ancestor. The result is
        // null when the text is absent, and touch then fails on it.
        View found = Jobs.findText(list, text);
        while (found != null && !found.isClickable()) {
            found = (View) found.getParent();
        }
        return found;
    }

    @Test
    public void fromTheFirstStartEachControlOnTheWayShowsAndTakesATouch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity walkthrough = Start.run(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            touch(walkthrough, R.id.continueButton);
            // The checkbox is touched between the two continue touches, so the second continue
            // comes after acceptance.
            touch(walkthrough, R.id.acceptCheckBox);
            touch(walkthrough, R.id.continueButton);
            touch(walkthrough, R.id.fragmentWalkthroughEndNoAccountButton);
            // Each read of the queue takes the next activity started, so reads must follow the
            // touches that start them.
            Activity main = Jobs.open(shadowOf(app).getNextStartedActivity());
            for (int tab : new int[]{R.id.tabList, R.id.tabDirections, R.id.tabMap}) {
                touch(main, tab);
                assertTrue(main.findViewById(tab).isSelected());
            }
            touch(main, R.id.menuSettings);
            SettingsActivity settings = (SettingsActivity) Jobs.open(shadowOf(app).getNextStartedActivity());
            // The Navigation line is found by its text and touched through its clickable row.
            touch(settings, row(settings.findViewById(R.id.fragmentContainer), "Navigation"));
            assertEquals("Navigation", settings.toolbar.getTitle().toString());
            // The main activity is touched again while settings is also open; its window keeps its
            // layout, so its controls still take touches.
            touch(main, R.id.routeStart);
            Activity route = Jobs.open(shadowOf(app).getNextStartedActivity());
            touch(route, row(route.getWindow().getDecorView(), app.getString(R.string.route_add_home_address)));
            touch(main, R.id.menuHamburger);
            assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
            // The statistics entry is touched only after the assertion that the drawer is open, so
            // the menu list is on screen.
            touch(main, row(main.findViewById(R.id.menuList), app.getString(R.string.menu_statistics)));
            Activity statistics = Jobs.open(shadowOf(app).getNextStartedActivity());
            assertEquals(StatisticsActivity.class, statistics.getClass());
            touch(statistics, R.id.statisticsLoginBtn);
            Activity login = Jobs.open(shadowOf(app).getNextStartedActivity());
            // Text is typed into each field before its continue button is touched.
            Jobs.type(login, R.id.fragmentLoginEmailInputEditText, "ann@example.org");
            touch(login, R.id.fragmentLoginEmailContinueButton);
            Jobs.type(login, R.id.fragmentLoginPasswordInputEditText, "secret1");
            touch(login, R.id.fragmentLoginPasswordContinueButton);
        } finally {
            server.stop();
        }
    }
}
