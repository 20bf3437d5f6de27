package app.settings.audio;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.misc.Prefs;
import app.settings.AppSettingsAccessor;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void soundOptionsRowsOpenTheirScreensAndThePickedBluetoothProfileShowsAndIsUsed() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            main.findViewById(R.id.menuSettings).performClick();
            SettingsActivity settings = (SettingsActivity) Start.run(app, shadowOf(app).getNextStartedActivity());
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Sound options");

            // The exact order is checked. A value sits right after its row title, as with
            // "Disabled" after "Use speaker", so reordering rows or changing a default breaks
            // this.
            assertEquals(Arrays.asList("Delay sounds", "Vibrate long", "Vibrate short", "Never vibrate", "Use speaker", "Disabled",
                    "Audio stream", "Automatic", "Play a sound at start", "Speech", "Enabled", "Bluetooth profile", "Media (A2DP)",
                    "Mute sounds during calls"), shown(settings));
            for (String row : new String[]{"Use speaker", "Audio stream", "Speech", "Bluetooth profile"}) {
                Jobs.tapText(settings.findViewById(R.id.fragmentContainer), row);
                assertEquals(row, settings.toolbar.getTitle().toString());
                if (row.equals("Bluetooth profile")) {
                    // Only the Bluetooth screen changes a value. The other rows are opened and
                    // left as they were.
                    Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Phone call (HSP)");
                }
                settings.onBackPressed();
                // The back navigation has to finish before the title is read.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("Sound options", settings.toolbar.getTitle().toString());
            }

            // The picked value replaces "Media (A2DP)" under its row, and the two stores below
            // must agree with it.
            assertTrue(shown(settings).contains("Phone call (HSP)"));
            assertTrue(Prefs.getBooleanPref(app, Prefs.simulateCallFix));
            assertTrue(AppSettingsAccessor.INSTANCE.isHspProfileUsed(app));
        } finally {
            server.stop();
        }
    }

    /**
     * Texts come only from the fragment container, so the toolbar title is never part of the list.
     */
    static List<String> shown(Activity activity) {
        List<String> texts = new ArrayList<>();
        Start.collect(activity.findViewById(R.id.fragmentContainer), texts);
        return texts;
    }
}
