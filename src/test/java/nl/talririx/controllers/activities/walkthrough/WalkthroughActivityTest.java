package nl.talririx.controllers.activities.walkthrough;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.misc.PrefKeys;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Start;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalkthroughActivityTest {

    /**
     * Drains the main looper after the click, so posted work such as fragment changes and toasts
     * is done before any assertion.
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTermsMustBeAcceptedBeforeTheWalkthroughLeadsToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // The launcher intent, so this is the screen a fresh start opens.
            Activity walkthrough = Start.run(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            tap(walkthrough, R.id.continueButton);
            assertTrue("the terms show", walkthrough.findViewById(R.id.acceptCheckBox) != null);

            // Continuing before accepting only shows a toast; the missing end-screen button proves
            // the walkthrough stayed put.
            tap(walkthrough, R.id.continueButton);
            assertEquals(app.getString(R.string.gdpr_error_accept_first), ShadowToast.getTextOfLatestToast());
            assertFalse(PrefKeys.newPolicyAccepted.get(app));
            assertNull(walkthrough.findViewById(R.id.fragmentWalkthroughEndNoAccountButton));

            // The tap goes to the container around the checkbox, and that is enough to accept.
            tap(walkthrough, R.id.acceptContainer);
            tap(walkthrough, R.id.continueButton);
            assertTrue("accepted", PrefKeys.newPolicyAccepted.get(app));
            tap(walkthrough, R.id.fragmentWalkthroughEndNoAccountButton);

            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(MainDrawerActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(walkthrough.isFinishing());
            // Set only once the walkthrough has been left through the end screen.
            assertTrue("a later start skips the walkthrough", PrefKeys.finishedTutorial1.get(app));
        } finally {
            server.stop();
        }
    }
}
