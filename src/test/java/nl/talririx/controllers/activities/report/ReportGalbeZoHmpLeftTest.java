package nl.talririx.controllers.activities.report;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import app.state.LocationState;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The speed trap form at the hectometre posts just passed, left by its user; a class of its own, as
 * the app's statics live as long as the test's process.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportGalbeZoHmpLeftTest {

    /** Once the user has left the speed trap form, new fixes no longer refresh its list of passed posts. */
    @Test
    public void aSpeedTrapFormTheUserLeftNoLongerRefreshesItsPassedPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Activity main = Jobs.startApp(app);
            ReportGalbeZoHmpTest.passPosts(app, server);
            main.findViewById(R.id.reportButton).performClick();
            ReportActivity menu = (ReportActivity) Jobs.open(shadowOf(app).getNextStartedActivity());
            Jobs.tapText(menu.getWindow().getDecorView(), app.getString(R.string.common_speed_trap));
            ActivityController<ReportGalbeZoActivity> form = Robolectric.buildActivity(ReportGalbeZoActivity.class,
                    shadowOf(menu).getNextStartedActivityForResult().intent).setup();
            View passed = form.get().findViewById(R.id.selectHmpRoadList);
            assertNotNull("the form offers no passed posts", passed);
            // The user goes back to the menu: the form ends, and the drive goes on.
            Jobs.tap(form.get(), R.id.goBack);
            form.pause().stop().destroy();
            Jobs.await(2, () -> false);
            Jobs.fix(app, 52.09, 5.122, 90, 80);
            assertTrue("no new fix", Jobs.await(3, () -> LocationState.lastLocation.getLongitude() == 5.122));
            Jobs.await(1, () -> false);

            assertFalse("the ended form's list of passed posts is refreshed", passed.isLayoutRequested());
        } finally {
            server.stop();
        }
    }
}
