package app.settings.audio;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.Locale;

import app.audio.TtsEngine;
import app.config2.ConfigAccess;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.controllers.activities.settings.SettingsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sound options: "Delay sounds" holds back the first sound by the time set. */
@RunWith(RobolectricTestRunner.class)
public class SoundDelayTest {

    @Test
    public void theFirstSoundWaitsTheDelayOnlyWhileDelaySoundsIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Jobs.startApp(app);
            TtsEngine engine = TtsEngine.Companion.getInstance(app);
            // The shadow engine reports a language as available only after this call. Both locales
            // are added before init is reported.
            ShadowTextToSpeech.addLanguageAvailability(ConfigAccess.getMapSettings().locale);
            ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
            // Robolectric never reports init itself, so success is sent by hand to make the engine
            // ready.
            shadowOf(engine.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            SettingsActivity settings = (SettingsActivity) Start.run(app,
                    new Intent(app, SettingsActivity_.class).putExtra(SettingsActivity.EXTRA_FIRST_SCREEN, 0));
            View screen = settings.findViewById(R.id.fragmentContainer);

            // "Delay sounds" on at 1.5 s; Speech off and on again speaks a sample line 1.5 s after the tap.
            Jobs.tapText(screen, "Delay sounds");
            ((SeekBar) settings.findViewById(R.id.seekBar)).setProgress(6);
            Jobs.tapText(screen, "Speech");
            Jobs.tapText(screen, "Speech");
            Jobs.tapText(screen, "Speech");
            // Nothing has been spoken right after the taps, so the line is being held back.
            assertEquals(0, shadowOf(engine.tts).getSpokenTextList().size());
            // Once 600 ms more of main-looper time passes, exactly one line has come out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(1, shadowOf(engine.tts).getSpokenTextList().size());

            // "Delay sounds" off: the next line is spoken at once.
            settings.onBackPressed();
            // The pop has to finish before rows on the previous screen are tapped.
            shadowOf(Looper.getMainLooper()).idle();
            Jobs.tapText(screen, "Delay sounds");
            Jobs.tapText(screen, "Speech");
            Jobs.tapText(screen, "Speech");
            Jobs.tapText(screen, "Speech");
            // The spoken list keeps earlier lines, so 2 means one new line was spoken without any
            // looper time passing.
            assertEquals(2, shadowOf(engine.tts).getSpokenTextList().size());
        } finally {
            server.stop();
        }
    }
}
