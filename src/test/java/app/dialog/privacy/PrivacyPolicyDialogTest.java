package app.dialog.privacy;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import whatsnew.dialogs.WhatsNewCalendarDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {

    /**
     * A click posts its work to the main looper. Idling runs that work, so the dialog state and
     * toasts are settled before the asserts.
     */
    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePolicyIsAcceptedOnlyOnceTickedAndAnUpdateShowsWhatsNew() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Jobs.startApp(app);
            Dialog policy = ShadowDialog.getLatestDialog();
            assertTrue(policy instanceof PrivacyPolicyDialog && policy.isShowing());

            // Without the tick, accepting only raises an error toast and leaves the dialog open.
            tap(policy, R.id.acceptButton);
            assertEquals(app.getString(R.string.gdpr_error_accept_first), ShadowToast.getTextOfLatestToast());
            assertTrue("not ticked: the dialog stays", policy.isShowing());

            // The tick is taken on the container around the checkbox.
            tap(policy, R.id.acceptCheckBoxContainer);
            tap(policy, R.id.acceptButton);
            assertFalse(policy.isShowing());
            assertTrue(PrefKeys.newPolicyAccepted.get(app));

            // The user updates from the version before this one, which stored its version.
            PrefKeys.lastVersion.set(app, "7.14");
            // The policy is accepted and an older lastVersion is stored, so this start opens
            // what's new rather than the policy.
            Jobs.startApp(app);
            Dialog whatsNew = ShadowDialog.getLatestDialog();
            assertTrue(whatsNew instanceof WhatsNewCalendarDialog && whatsNew.isShowing());
            ((AlertDialog) whatsNew).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(whatsNew.isShowing());

            Jobs.startApp(app);
            // A third start opens no new dialog. The latest is still the dismissed one, so what's
            // new shows once per update.
            assertTrue("shown once", ShadowDialog.getLatestDialog() == whatsNew);
        } finally {
            server.stop();
        }
    }
}
