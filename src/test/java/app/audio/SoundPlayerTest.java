/*
 * Checks that a camera alert is still spoken when its sound cannot be played, and that the "Mute
 * sounds during calls" setting silences alerts only while a call is going on. Two cameras are
 * published on the local server, a type 34 at 52.356 and a type 38 at 52.366. The speech engine is
 * made ready by hand through its Robolectric shadow. The test then switches the setting on through
 * the settings screen. It drives past the first camera with the audio mode set to a call and past
 * the second with it set back to normal. The text spoken to the shadow engine is checked after
 * each leg.
 */
package app.audio;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.config2.ConfigAccess;
import app.geo.geohash.GeoHash;
import app.service.reports.SignalReportsInAreaService;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import n.a.f.d.reports.DefaultReportStore;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.controllers.activities.settings.SettingsActivity_;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sound and spoken text of an alert, muted during a call when the user asks so. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void cameraAlertIsSpokenWhenItsSoundFailsToPrepare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Both camera records carry a geohash computed from their own coordinates at precision
            // 5, matching the format the app's revision parser reads.
            server.add("welrenix", new JSONObject().put("version", 2).put("new", new JSONArray()
                    .put(new JSONObject().put("id", "1").put("latitude", 52.356).put("longitude", 4.90).put("type_id", 34)
                            .put("geohash", GeoHash.encode(52.356, 4.90, 5).toBase32()).put("street", "N7")
                            .put("city", "Amsterdam").put("country_code", "nl"))
                    .put(new JSONObject().put("id", "2").put("latitude", 52.366).put("longitude", 4.90).put("type_id", 38)
                            .put("geohash", GeoHash.encode(52.366, 4.90, 5).toBase32()).put("street", "N7")
                            .put("city", "Amsterdam").put("country_code", "nl"))));
            Jobs.startApp(app);
            // The speech engine reports itself ready, as the platform does; the media player knows
            // none of the app's sounds, so each fails to prepare.
            TtsEngine engine = TtsEngine.Companion.getInstance(app);
            // Languages are declared available before onInit is delivered, so any language check
            // the engine makes while initialising sees them.
            ShadowTextToSpeech.addLanguageAvailability(ConfigAccess.getMapSettings().locale);
            ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
            // Robolectric never calls the init listener on its own; delivering SUCCESS here stands
            // in for the platform's callback.
            shadowOf(engine.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            // The app fetches the revision in the background: its database holds the cameras.
            Location start = new Location(LocationManager.GPS_PROVIDER);
            start.setLatitude(52.350);
            start.setLongitude(4.90);
            // From 52.350 both cameras (0.6 km and 1.7 km north) are around the start; failing to
            // fetch within 30 s fails with "not fetched".
            assertTrue("not fetched", Jobs.await(30, () -> DefaultReportStore.getInstance(app).welreNixDatabase.getSpeedCamsAround(start).size() == 2));
            // At the first fix the app looks up the cameras around the car.
            Jobs.fix(app, 52.350, 4.90, 0, 50);
            assertTrue("not around", Jobs.await(30, () -> SignalReportsInAreaService.getInstance(app).getSpeedCams().size() == 2));

            // "Mute sounds during calls" on: the first camera is passed during a call, the second after it.
            SettingsActivity settings = (SettingsActivity) Start.run(app,
                    new Intent(app, SettingsActivity_.class).putExtra(SettingsActivity.EXTRA_FIRST_SCREEN, 0));
            // Tapping the option's text toggles it on; the test relies on its starting off.
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Mute sounds during calls");
            AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
            // The mode is set before the first leg so the alert for camera 1 at 52.356 falls
            // inside the call.
            audio.setMode(AudioManager.MODE_IN_CALL);
            Jobs.drive(app, 52.350, 4.90, 52.360, 4.90, 50);
            // The whole spoken list is checked as one string, so any earlier speech containing
            // "Speed camera" would fail it too.
            assertFalse(shadowOf(engine.tts).getSpokenTextList().toString().contains("Speed camera"));
            audio.setMode(AudioManager.MODE_NORMAL);
            // This leg from 52.360 to 52.370 passes only camera 2 at 52.366.
            Jobs.drive(app, 52.360, 4.90, 52.370, 4.90, 50);

            String spoken = shadowOf(engine.tts).getSpokenTextList().toString();
            // Type 38 is announced as 80 km/h; the phrase must be spoken although the media player
            // failed to prepare the camera sound.
            assertTrue(spoken, spoken.contains("Speed camera 80 kilometres per hour"));
        } finally {
            server.stop();
        }
    }
}
