package app.settings.signal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.misc.Prefs;
import app.navigation.checker.NavigationPreferences;
import app.settings.AppSettingsAccessor;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import n.a.f.q.preferences.PreferenceStore;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.controllers.activities.settings.SettingsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignalSettingsScreenTest {

    @Test
    public void roadWorksTimeSoundAndSwitchAreStoredWhereTheRoadWorksAlertReadsThem() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            SettingsActivity settings = advanced(app);
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Road works");
            assertEquals("Road works", settings.toolbar.getTitle().toString());

            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "When");
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "30 s");
            assertEquals("Road works", settings.toolbar.getTitle().toString());
            assertTrue(shown(settings).contains("30 s"));
            assertEquals(30, AppSettingsAccessor.INSTANCE.getHotspotSetting(app));

            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Sound effect");
            pickSound(settings, "flirt");
            assertTrue(shown(settings).contains("flirt"));
            assertEquals("flirt.mp3", Prefs.getStringPref(app, Prefs.alraRexSound));

            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Road works");
            assertFalse(NavigationPreferences.alraRexSignal.get(app));
            assertFalse(shown(settings).contains("When"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void warningSignalScreensSwitchAndSoundWriteWhatTheWarningServiceReads() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            SettingsActivity settings = advanced(app);
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Railway crossings");
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Sound effect");
            pickSound(settings, "flirt");
            assertEquals("flirt.mp3", NavigationPreferences.railwayCrossingSound.get(app, "subtle_beep.mp3"));
            back(settings);

            Object[][] switches = {{"Railway crossings", NavigationPreferences.railwayCrossingsEnabled},
                    {"Bridge openings", NavigationPreferences.bridgeOpeningsEnabled},
                    {"Slowing traffic", NavigationPreferences.slowingDownTrafficEnabled},
                    {"Weaving section", NavigationPreferences.weefvakRotterdamEnabled},
                    {"Ambulances", NavigationPreferences.pelranorEnabled}};
            for (Object[] signal : switches) {
                Jobs.tapText(settings.findViewById(R.id.fragmentContainer), (String) signal[0]);
                assertEquals(signal[0], settings.toolbar.getTitle().toString());
                Jobs.tapText(settings.findViewById(R.id.fragmentContainer), (String) signal[0]);
                assertFalse((String) signal[0], ((PreferenceStore<Boolean>) signal[1]).get(app));
                back(settings);
            }
            assertEquals("Advanced", settings.toolbar.getTitle().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void incidentTypeSwitchesKeepTheirOwnValuesWhenTheScreenIsBuiltAgain() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Jobs.startApp(app);
            ActivityController<SettingsActivity_> controller = Robolectric.buildActivity(SettingsActivity_.class,
                    new Intent(app, SettingsActivity_.class).putExtra(SettingsActivity.EXTRA_FIRST_SCREEN, 15)).setup();
            Jobs.tapText(controller.get().findViewById(R.id.fragmentContainer), "Bumpy road");
            assertFalse(NavigationPreferences.bumpyRoadSignal.get(app));

            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("Incidents", controller.get().toolbar.getTitle().toString());
            assertFalse(NavigationPreferences.bumpyRoadSignal.get(app));
            assertTrue(NavigationPreferences.citsLaneClosedEnabled.get(app));
            assertTrue(NavigationPreferences.stationaryVehicleSignal.get(app));
            assertTrue(NavigationPreferences.alraRexSignal.get(app));
            assertTrue(NavigationPreferences.roadClosuresSignal.get(app));
            assertTrue(NavigationPreferences.otherIncidentSignal.get(app));
        } finally {
            server.stop();
        }
    }

    static SettingsActivity advanced(Application app) {
        Activity main = Jobs.startApp(app);
        main.findViewById(R.id.menuSettings).performClick();
        SettingsActivity settings = (SettingsActivity) Start.run(app, shadowOf(app).getNextStartedActivity());
        Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Advanced");
        return settings;
    }

    /** Taps the sound in the drawer of sounds that the row opened. */
    static void pickSound(SettingsActivity settings, String name) {
        ListView sounds = settings.soundList;
        for (int i = 0; i < sounds.getAdapter().getCount(); i++) {
            if (name.equals(sounds.getAdapter().getItem(i))) {
                shadowOf(sounds).performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no sound " + name);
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
