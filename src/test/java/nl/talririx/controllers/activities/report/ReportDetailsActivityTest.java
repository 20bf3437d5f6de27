/*
 * Seeds the local server with one incident, drives past it, waits for its text on the dashboard,
 * opens its details and follows sharing through the storage permission to the share screen. The
 * user's answer is given by granting the permission on the shadow application and calling
 * onRequestPermissionsResult directly. Robolectric does not deliver it to the activity by itself.
 * The test then reads started intents until one with an explicit component turns up, and that one
 * must be the sharing activity with a sharingData bundle.
 */
package nl.talririx.controllers.activities.report;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.sharing.SharingActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A report's details screen, from the dashboard; sharing asks for storage, then shares. */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailsActivityTest {

    @Test
    public void sharingFromTheDetailsOpensTheShareScreenOnceStorageIsAllowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // The incident's second row carries the text the test later waits for and taps on the
            // dashboard.
            server.add("reports/nl/i", new JSONArray("[[\"inc4\",null,52.09,5.125,null,0,6,[],null,0,0],"
                    + "[\"A12\",\"Utrecht - Arnhem\",\"Tyre on the road\",\"\",\"\"]]"));
            Activity main = Jobs.startApp(app);
            Jobs.drive(app, 52.09, 5.10, 52.09, 5.12, 80);
            List<String> dashboard = new ArrayList<>();
            // Each poll clears and recollects the dashboard texts, so a text that has gone away is
            // not seen from an earlier poll. The await's result is not asserted.
            Jobs.await(10, () -> { dashboard.clear(); Start.collect(main.findViewById(R.id.smileyView), dashboard); return dashboard.contains("Tyre on the road"); });
            Jobs.tapText(main.findViewById(R.id.smileyView), "Tyre on the road");
            Activity details = Jobs.open(shadowOf(app).getNextStartedActivity());
            assertEquals(ReportDetailsActivity_.class, details.getClass());

            details.findViewById(R.id.shareReport).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
            // The first permission asked for must be external storage write.
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
            // The user allows it; Android hands the answer to the activity.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

            Intent share = shadowOf(app).getNextStartedActivity();
            // The loop stops at the first intent with a component, or at null once none are left,
            // which the assertion below reports as nothing shared.
            while (share != null && share.getComponent() == null) {
                // The permission request itself: a screen of the system, not the app.
                share = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull("nothing was shared", share);
            assertEquals(SharingActivity_.class.getName(), share.getComponent().getClassName());
            assertNotNull(share.getBundleExtra("sharingData"));
        } finally {
            server.stop();
        }
    }
}
