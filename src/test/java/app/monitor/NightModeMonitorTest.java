package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NightModeMonitorTest {

    static void tapRow(Activity settings, int row) {
        // A settings row takes its taps on its inner layout.
        settings.findViewById(row).findViewById(R.id.mainLayout).performClick();
        // idleFor moves the clock a second, so work the tap posted with a delay runs as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static int menuBackground(Activity main) {
        // The menu background is a plain ColorDrawable, white by day and black by night. Any other
        // drawable makes this cast fail.
        return ((ColorDrawable) main.findViewById(R.id.menuList).getBackground()).getColor();
    }

    @Test
    public void nightModeSetAlwaysOnDarkensTheScreensAndOffBrightensThem() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            PrefKeys.newPolicyAccepted.set(app, true);
            Activity main = Jobs.startApp(app);
            assertEquals(Color.WHITE, menuBackground(main));
            main.findViewById(R.id.menuSettings).performClick();
            // The settings screen is only requested as an intent; Start.run builds it from the
            // next started one.
            Activity settings = Start.run(app, shadowOf(app).getNextStartedActivity());
            // Automatic night mode is on here, and the always-on row is hidden while it is.
            tapRow(settings, R.id.nightMode);
            assertEquals("while automatic, there is no always-on choice",
                    View.GONE, settings.findViewById(R.id.alwaysEnableNightMode).getVisibility());

            // Automatic must be switched off first, or the always-on row is not there to tap.
            tapRow(settings, R.id.autoNightMode);
            tapRow(settings, R.id.alwaysEnableNightMode);
            // main is the same activity as before, so its menu turns dark without being started
            // again.
            assertEquals("night: the menu turns dark", Color.BLACK, menuBackground(main));

            // A second tap turns always-on off.
            tapRow(settings, R.id.alwaysEnableNightMode);
            assertEquals(Color.WHITE, menuBackground(main));
        } finally {
            server.stop();
        }
    }
}
