package nl.talririx.services.base;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import app.misc.PrefKeys;
import app.service.tasks.CloseAppReceiver;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TalririxBaseServiceTest {

    /** The running base service, as its close-app receiver holds it. */
    static TalririxBaseService service(Application app) {
        // The service is reached through its registered close-app receiver; null means no such
        // receiver, so no running service.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof CloseAppReceiver) {
                return ((CloseAppReceiver) wrapper.broadcastReceiver).service;
            }
        }
        return null;
    }

    static AlertDialog backToExitDialog(MainDrawerActivity main) {
        main.onBackPressed();
        // Advances a simulated second rather than only pending tasks, so work posted with a delay
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Makes sure the latest dialog is the exit dialog and not some earlier one.
        assertEquals(main.getString(R.string.action_exit), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void theSessionRunsInTheForegroundDrivesOnFixesAndExitStopsItOnYesNotOnNo() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            PrefKeys.newPolicyAccepted.set(app, true);
            MainDrawerActivity main = (MainDrawerActivity) Jobs.startApp(app);
            TalririxBaseService service = service(app);
            assertNotNull("the base service runs", service);
            Notification foreground = shadowOf(service).getLastForegroundNotification();
            assertEquals(app.getString(R.string.common_open_app, app.getString(R.string.app_name)),
                    foreground.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // Hidden until the app sees the car moving.
            assertEquals(View.INVISIBLE, main.findViewById(R.id.reportButton).getVisibility());

            Jobs.drive(app, 49.60, 6.10, 49.60, 6.105, 50);
            assertEquals("driving shows the report button", View.VISIBLE, main.findViewById(R.id.reportButton).getVisibility());
            assertEquals(View.INVISIBLE, main.findViewById(R.id.toolbarLogo).getVisibility());

            AlertDialog dialog = backToExitDialog(main);
            // No first, so the service must survive; Yes then needs a fresh dialog from a second
            // back press.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(dialog.isShowing());
            assertFalse("No keeps the service running", shadowOf(service).isStoppedBySelf());

            backToExitDialog(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // isStoppedBySelf turns true only if the service called stopSelf.
            assertTrue("Yes stops the service", shadowOf(service).isStoppedBySelf());
        } finally {
            server.stop();
        }
    }
}
