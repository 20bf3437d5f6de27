package nl.talririx.services.standoutwindows;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.time.Duration;

import app.misc.PrefKeys;
import app.misc.Prefs;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverlayStandOutWindowTest {

    static void tapRow(Activity settings, int row) {
        // A settings row takes its taps on its inner layout.
        settings.findViewById(row).findViewById(R.id.mainLayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The speed the overlay window shows over other apps, or null without an overlay. */
    static String overlaySpeed(Context context) {
        WindowManager windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Every view added through the window manager; the overlay is only one of them.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            TextView speed = window.findViewById(R.id.currentSpeed);
            // The class check keeps only StandOut windows, so a currentSpeed view on some other
            // window is not taken.
            if (window.getClass().getName().startsWith("wei.mark.standout") && speed != null) {
                return speed.getText().toString();
            }
        }
        // Null until an overlay window has been added.
        return null;
    }

    @Test
    public void theOverlayNeedsThePermissionThenShowsTheSpeedOverOtherApps() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            PrefKeys.newPolicyAccepted.set(app, true);
            Activity main = Jobs.startApp(app);
            main.findViewById(R.id.menuSettings).performClick();
            Activity settings = Start.run(app, shadowOf(app).getNextStartedActivity());
            tapRow(settings, R.id.advanced);
            tapRow(settings, R.id.overlay_show);

            // The first tap has no draw-over-apps permission; the second comes after the shadow
            // grants it.
            tapRow(settings, R.id.show_switch);
            assertFalse("without the draw-over-apps permission nothing is switched on",
                    Prefs.getBooleanPref(app, Prefs.showOverlay));
            ShadowSettings.setCanDrawOverlays(true);
            tapRow(settings, R.id.show_switch);
            assertTrue(Prefs.getBooleanPref(app, Prefs.showOverlay));

            // Leaving the app only records the overlay's service start; it is built and started by
            // hand with that intent.
            Jobs.home();
            Intent show = shadowOf(app).getNextStartedService();
            assertNotNull("leaving the app starts the overlay", show);
            assertEquals(OverlayStandOutWindow.class.getName(), show.getComponent().getClassName());
            Robolectric.buildService(OverlayStandOutWindow.class, show).create().startCommand(0, 1);
            // The speed passed to drive, 80, shows as the bare number without a unit.
            Jobs.drive(app, 49.60, 6.10, 49.60, 6.11, 80);
            assertEquals("80", overlaySpeed(app));
        } finally {
            server.stop();
        }
    }
}
