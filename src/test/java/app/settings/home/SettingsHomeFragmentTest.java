package app.settings.home;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsHomeFragmentTest {

    @Test
    public void settingsIconShowsEachHomeRowByTitleAndTheRowOpensTheScreenItNames() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            main.findViewById(R.id.menuSettings).performClick();
            SettingsActivity settings = (SettingsActivity) Start.run(app, shadowOf(app).getNextStartedActivity());

            assertEquals("Settings", settings.toolbar.getTitle().toString());
            assertEquals(Arrays.asList("Sound options", "Navigation", "Enabled", "Enable night mode", "Automatic",
                    "Auto start", "Calendar", "No calendar linked", "Advanced"), shown(settings));
            for (String row : new String[]{"Sound options", "Navigation", "Enable night mode", "Auto start", "Calendar", "Advanced"}) {
                Jobs.tapText(settings.findViewById(R.id.fragmentContainer), row);
                assertEquals(row, settings.toolbar.getTitle().toString());
                settings.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("Settings", settings.toolbar.getTitle().toString());
            }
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
