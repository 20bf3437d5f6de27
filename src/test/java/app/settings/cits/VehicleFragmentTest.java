/*
 * Runs the settings activity, opened straight at screen 10, against a local server under
 * Robolectric. It first checks the toolbar title and the texts in the fragment container, in
 * order. It then taps the vehicle type row and picks Truck. Last, it checks that the title returns
 * to Vehicle, that the stored vehicle type preference is TRUCK and that the row now reads Truck.
 * The shown helper gathers the container's texts into the lists these checks compare.
 */
package app.settings.cits;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.misc.Prefs;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleFragmentTest {

    @Test
    public void vehicleScreenShowsItsRowsAndTheVehicleTypeRowPicksTheType() {
        Application app = RuntimeEnvironment.getApplication();
        // The server is stopped in the finally block, so a failed assertion still stops it.
        LocalServer server = Start.startServer(app);
        try {
            Jobs.startApp(app);
            // The parking details' vehicle settings button opens the settings at screen 10.
            SettingsActivity settings = (SettingsActivity) Start.run(app,
                    new Intent(app, SettingsActivity_.class).putExtra(SettingsActivity.EXTRA_FIRST_SCREEN, 10));
            assertEquals("Vehicle", settings.toolbar.getTitle().toString());
            // The list is compared in order, so any added, removed or moved text fails it. Height,
            // Width and Weight each give a label, a unit and an OK.
            assertEquals(Arrays.asList("Vehicle type", "Car", "Height", "cm", "OK", "Width", "cm", "OK", "Weight", "kg", "OK", "Trailer"),
                    shown(settings));

            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Vehicle type");
            assertEquals("Vehicle type", settings.toolbar.getTitle().toString());
            Jobs.tapText(settings.findViewById(R.id.fragmentContainer), "Truck");
            // Idling the main looper runs the work the pick posted before the title is read again.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("Vehicle", settings.toolbar.getTitle().toString());
            assertEquals("TRUCK", Prefs.getStringPref(app, Prefs.vehicleType));
            // Index 1 is the text right after the Vehicle type label, which read Car before the
            // pick.
            assertEquals("Truck", shown(settings).get(1));
        } finally {
            server.stop();
        }
    }

    /**
     * Returns a new list on each call, in the order Start.collect adds the texts.
     */
    static List<String> shown(SettingsActivity activity) {
        List<String> texts = new ArrayList<>();
        Start.collect(activity.findViewById(R.id.fragmentContainer), texts);
        return texts;
    }
}
