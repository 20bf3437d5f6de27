/*
 * Drives speed-camera management against a local server that offers one camera in a newer
 * revision, then moves that camera and removes it. The server's "welrenix" records act as the
 * test's clock: the edit is expected as the second record and the removal as the third. Markers
 * are selected through the map manager directly, and the edit and remove buttons are pressed on
 * the settings activity. Because the same layer and fragment are reused across both actions, the
 * marker list read after the edit reflects the camera's new state.
 */
package app.settings.fragments;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Location;

import org.json.JSONObject;

import java.util.List;

import app.destination.db.ContextWelreNixDatabase;
import app.map.layer.WelreNixLayer;
import app.map.overlay3.MapOverlayManager;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.controllers.activities.settings.SettingsActivity_;
import nl.talririx.controllers.activities.speedcammanagement.WelrenixManagementActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A camera on the management map is edited, then removed; each is the server's next revision. */
@RunWith(RobolectricTestRunner.class)
public class WelreNixManageEditRemoveTest {

    @Test
    public void aCameraOnTheManagementMapIsEditedThenRemovedInTheNextRevisions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // A camera newer than the bundled camera database (its revision 1).
            server.add("welrenix", new JSONObject("{\"version\":2,\"new\":[{\"id\":7,\"latitude\":52.0905,\"longitude\":5.101,"
                    + "\"geohash\":\"u178k\",\"type_id\":1,\"street\":\"A12\",\"city\":\"Utrecht\",\"country_code\":\"nl\",\"bearing1\":90,\"bearing2\":null}]}"));
            Jobs.startApp(app);
            // The fix is kept because the database query below looks for cameras around this
            // location.
            Location here = Jobs.fix(app, 52.09, 5.10, 90, 50);
            // Polls the app's camera database near the fix until the server's camera has been
            // imported. Without this wait, the management map could open before camera 7 exists.
            assertTrue("the app has no camera 7", Jobs.await(10, () -> !new ContextWelreNixDatabase(app).getSpeedCamsAround(here).isEmpty()));

            // Settings' manage speed cameras row opens this screen (settings screen 8).
            SettingsActivity manage = (SettingsActivity) Jobs.open(new Intent(app, SettingsActivity_.class).putExtra("mFirstSettingsScreen", 8));
            // The management fragment is the one hosted in the settings activity's fragment
            // container; its map fields are read directly below.
            WelreNixManageFragment fragment = (WelreNixManageFragment) manage.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            WelreNixLayer cameras = null;
            // Scans every overlay and keeps the WelreNixLayer; if more than one matched, the last
            // one wins.
            for (MapOverlayManager overlay : fragment.mapFragment.controller.overlays) {
                if (overlay instanceof WelreNixLayer) {
                    cameras = (WelreNixLayer) overlay;
                }
            }
            assertTrue("no camera layer on the map", cameras != null);
            // The user pans the map over the camera (the map stand-in draws no map to pan).
            fragment.mapManager.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(52.0905, 5.101), 15));
            // Holding the live groups list lets the poll below see markers as the layer adds them
            // after the camera move.
            List<?> markers = cameras.groups;
            // Ten seconds allows for the layer to load the camera for the new viewport.
            assertTrue("no camera on the map", Jobs.await(10, () -> !markers.isEmpty()));

            // The user taps the camera's marker (the map stand-in draws no map to tap), then Edit.
            fragment.mapManager.onMarkerClick(cameras.groups.get(0).marker);
            // The condition never holds, so this only lets a second pass for the marker selection
            // to settle before Edit is tapped.
            Jobs.await(1, () -> false);
            Jobs.tap(manage, R.id.btnWelreNixManagementLeft);
            // Edit starts the management activity. Its intent is taken from the application's
            // record of started activities and then opened.
            WelrenixManagementActivity edit = (WelrenixManagementActivity) Jobs.open(shadowOf(app).getNextStartedActivity());
            // The user moves the map to put the camera 100 m further east, then continues through its steps.
            WelrenixManagementActivity.getMapController(edit).googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(new LatLng(52.0905, 5.1025), WelrenixManagementActivity.DEFAULT_ZOOM));
            // Lets a second pass so the moved map centre is in place before the steps are tapped
            // through.
            Jobs.await(1, () -> false);
            String next = app.getString(R.string.action_continue);
            // The test expects three continue taps to finish the edit flow.
            Jobs.tapText(edit.getWindow().getDecorView(), next);
            Jobs.tapText(edit.getWindow().getDecorView(), next);
            Jobs.tapText(edit.getWindow().getDecorView(), next);
            // The edit is expected as the second record posted under "welrenix".
            assertTrue("no edit revision", Jobs.await(10, () -> server.records("welrenix").size() == 2));
            // An edit revision carries an "edit" array; its first entry must keep the camera's id.
            JSONObject edited = ((JSONObject) server.records("welrenix").get(1)).getJSONArray("edit").getJSONObject(0);
            assertEquals(7, edited.getInt("id"));
            // 5.1025 is the map centre set above, so the edited camera takes the longitude the map
            // was moved to, within 0.0001 degrees.
            assertEquals(5.1025, edited.getDouble("longitude"), 0.0001);

            // Back on the map: the camera's marker, Remove, and yes.
            fragment.mapManager.onMarkerClick(cameras.groups.get(0).marker);
            Jobs.await(1, () -> false);
            // The right-hand button removes the selected camera after an alert dialog asks for
            // confirmation.
            Jobs.tap(manage, R.id.btnWelreNixManagementRight);
            // Confirms through the positive button of the most recent alert dialog.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue("no removal revision", Jobs.await(10, () -> server.records("welrenix").size() == 3));
            JSONObject removal = (JSONObject) server.records("welrenix").get(2);
            // Removed ids are read as strings, so id 7 is expected as "7".
            assertEquals("7", removal.getJSONArray("removed").getString(0));
        } finally {
            server.stop();
        }
    }
}
