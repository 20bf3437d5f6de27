/*
 * Covers a camera placed through management and then used. The placed camera is posted to the
 * local server, which records it. A second app start fetches it into the app's database, and
 * driving past it raises an alert. Control runs from the settings screen's new button into the
 * placement activity, then back through the server to the report store and the in-area service.
 * The checks therefore run in that order, and each one waits on the one before.
 */
package app.settings.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.widget.Spinner;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

import app.service.reports.SignalReportsInAreaService;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import n.a.f.d.reports.DefaultReportStore;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.settings.SettingsActivity_;
import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity;
import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity_;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Managing speed cameras; a camera placed on the map is added in the next revision, with its
 * place's country, which the app fetches at its next start and alerts for.
 */
@RunWith(RobolectricTestRunner.class)
public class WelreNixManageFragmentTest {

    @Test
    public void aCameraPlacedInManagementIsFetchedAndAlerted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Jobs.startApp(app);
            // The posted camera is expected at this fix, within 0.001 degrees.
            Jobs.fix(app, 52.09, 5.10, 90, 50);

            // Settings' manage speed cameras row opens this screen (settings screen 8).
            Activity manage = Jobs.open(new Intent(app, SettingsActivity_.class).putExtra("mFirstSettingsScreen", 8));
            manage.findViewById(R.id.newButton).performClick();
            Intent place = shadowOf(app).getNextStartedActivity();
            // The new button must start the placement activity; its intent's target class is
            // checked before the intent is opened.
            assertEquals(WelrenixManagementActivity_.class.getName(), place.getComponent().getClassName());
            WelrenixManagementActivity camera = (WelrenixManagementActivity) Jobs.open(place);
            // The user pinches in until the camera can be placed (the map stand-in draws no map to pinch).
            GoogleMap map = WelrenixManagementActivity.getMapController(camera).googleMap;
            // Re-centres on the current target at the default zoom, so only the zoom changes.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, WelrenixManagementActivity.DEFAULT_ZOOM));
            Jobs.await(1, () -> false);
            String next = app.getString(R.string.action_continue);
            Jobs.tapText(camera.getWindow().getDecorView(), next);
            Jobs.tapText(camera.getWindow().getDecorView(), next);
            // The speed-type spinner is looked up only after this wait finds it, so the selection
            // below doesn't hit a missing view.
            Jobs.await(2, () -> camera.findViewById(R.id.speedtypeSpinner) != null);
            ((Spinner) camera.findViewById(R.id.speedtypeSpinner)).setSelection(5);
            // The third continue, after the speed type is chosen, completes the placement.
            Jobs.tapText(camera.getWindow().getDecorView(), next);

            // The posted revision is the first record the server keeps under "welrenix".
            assertTrue("no revision", Jobs.await(10, () -> !server.records("welrenix").isEmpty()));
            JSONObject added = ((JSONObject) server.records("welrenix").get(0)).getJSONArray("new").getJSONObject(0);
            assertEquals(52.09, added.getDouble("latitude"), 0.001);
            assertEquals(5.10, added.getDouble("longitude"), 0.001);
            // The country code comes from where the camera was placed, not from any field the user
            // set.
            assertEquals("the camera takes the country of its place", "nl", added.getString("country_code"));
            // The placement screen must finish on its own within five seconds of the post.
            assertTrue(Jobs.await(5, camera::isFinishing));

            // The next start's update brings the camera into the app's database; driving past it alerts.
            Jobs.startApp(app);
            // The new fix lies south of the camera at 52.09, so the drive below approaches it.
            Location here = Jobs.fix(app, 52.08, 5.10, 0, 50);
            // The fetch counts as done once the report store's database holds exactly one camera
            // near the fix.
            assertTrue("not fetched", Jobs.await(30, () -> DefaultReportStore.getInstance(app).welreNixDatabase.getSpeedCamsAround(here).size() == 1));
            // The result is not checked; this only gives the in-area service time to load the
            // camera before the drive.
            Jobs.await(30, () -> SignalReportsInAreaService.getInstance(app).getSpeedCams().size() == 1);
            Set<String> alerts = new LinkedHashSet<>();
            for (int second = 0; second < 100; second++) {
                // Each step moves 0.000125 degrees north, so 100 steps cover 52.08 to 52.0925 and
                // pass the camera at 52.09 after about 80 steps.
                Jobs.fix(app, 52.08 + second * 0.000125, 5.10, 0, 50);
                // A LinkedHashSet keeps each notification text once, in first-seen order, so the
                // failure message stays short.
                alerts.addAll(Jobs.notifications(app));
            }
            assertTrue(alerts.toString(), alerts.contains("Speed camera 50 km/h"));
        } finally {
            server.stop();
        }
    }
}
