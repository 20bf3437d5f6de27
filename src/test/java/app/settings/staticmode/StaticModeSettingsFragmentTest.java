package app.settings.staticmode;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;


import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.views.settings.SettingsNormalLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StaticModeSettingsFragmentTest {

    static AlertDialog tapDashboardTab(Activity main) {
        main.findViewById(R.id.tabDirections).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("static mode asks first", dialog != null && dialog.isShowing());
        assertEquals(main.getString(R.string.settings_static_mode), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void staticModeIgnoresGpsUntilTheDashboardTabTurnsItOffOnYes() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            PrefKeys.newPolicyAccepted.set(app, true);
            Activity main = Jobs.startApp(app);
            main.findViewById(R.id.menuSettings).performClick();
            Activity settings = Start.run(app, shadowOf(app).getNextStartedActivity());
            // A settings row takes its taps on its inner layout.
            settings.findViewById(R.id.staticMode).findViewById(R.id.mainLayout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((SettingsNormalLayout) settings.findViewById(R.id.staticModeSwitchLayout)).getSwitch().performClick();
            assertTrue(PrefKeys.staticMode.get(app));

            Jobs.drive(app, 49.60, 6.10, 49.60, 6.105, 50);
            assertEquals("no GPS in static mode: not driving", View.INVISIBLE, main.findViewById(R.id.reportButton).getVisibility());

            AlertDialog ask = tapDashboardTab(main);
            ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ask.isShowing());
            assertTrue("No keeps static mode", PrefKeys.staticMode.get(app));

            tapDashboardTab(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(PrefKeys.staticMode.get(app));
            assertTrue(main.findViewById(R.id.tabDirections).isSelected());
            Jobs.drive(app, 49.60, 6.105, 49.60, 6.11, 50);
            assertEquals("GPS is back: driving", View.VISIBLE, main.findViewById(R.id.reportButton).getVisibility());
        } finally {
            server.stop();
        }
    }
}
