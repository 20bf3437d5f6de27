package app.smiley.picker;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.smiley.SelectSmileyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmileyHomeFragmentTest {

    @Test
    public void smileyOnTheDashboardOpensThePickerAndThePickedEmojiShowsOnTheDashboard() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            main.findViewById(R.id.smileyText).performClick();
            Activity picker = Start.run(app, shadowOf(app).getNextStartedActivity());
            assertTrue(picker instanceof SelectSmileyActivity);

            Jobs.tapText(picker.findViewById(R.id.fragmentContainer), "Emoji");
            String sunglasses = new String(Character.toChars(0x1F60E));
            Jobs.tapText(picker.findViewById(R.id.fragmentContainer), sunglasses);
            Jobs.tapText(picker.findViewById(R.id.fragmentContainer), "Continue");
            picker.findViewById(R.id.closeButton).performClick();

            assertTrue(picker.isFinishing());
            assertEquals("EMOJI", PrefKeys.smileyModifier.get(app));
            assertEquals("SUNGLASSES", PrefKeys.smileyEmoji.get(app));
            assertEquals(sunglasses, ((TextView) main.findViewById(R.id.smileyEmoji)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
