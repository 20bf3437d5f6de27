package app.settings.navigation;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.misc.PrefKeys;
import app.misc.Prefs;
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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationSettingsFragmentTest {

    @Test
    public void directionsAndAutomaticNightModeSwitchedOffShowOnTheirScreensAndOnSettingsHome() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            main.findViewById(R.id.menuSettings).performClick();
            SettingsActivity settings = (SettingsActivity) Start.run(app, shadowOf(app).getNextStartedActivity());

            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Navigation");
            assertEquals("Navigation", settings.toolbar.getTitle().toString());
            assertEquals(Arrays.asList("Directions", "Spoken guidance", "Navigation notifications", "Give feedback on navigation"), shown(settings));
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Directions");
            assertFalse(PrefKeys.enableNavigationDirections.get(app));
            assertEquals(Arrays.asList("Directions", "Give feedback on navigation"), shown(settings));
            back(settings);

            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Enable night mode");
            assertEquals("Enable night mode", settings.toolbar.getTitle().toString());
            assertEquals(Arrays.asList("Automatic night mode"), shown(settings));
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Automatic night mode");
            assertFalse(Prefs.getBooleanPref(app, Prefs.automaticNightMode));
            assertEquals(Arrays.asList("Automatic night mode", "Enable night mode"), shown(settings));
            back(settings);

            List<String> home = shown(settings);
            assertEquals("Disabled", home.get(home.indexOf("Navigation") + 1));
            assertEquals("Off", home.get(home.indexOf("Enable night mode") + 1));
        } finally {
            server.stop();
        }
    }

    static void back(SettingsActivity settings) {
        settings.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> shown(Activity activity) {
        List<String> texts = new ArrayList<>();
        Start.collect(activity.findViewById(R.id.fragmentContainer), texts);
        return texts;
    }
}
