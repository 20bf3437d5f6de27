/*
 * Registers accounts through the UI against a local server. openRegister starts the app, opens the
 * drawer, taps the create-account button and runs the activity that tap started. The tests type an
 * e-mail and a password, each followed by its continue button, then check the screen that is shown
 * and the account manager's user service. The @After sign-out clears the account with
 * Jobs.account(null, null), so a signed-in user does not carry into the next test.
 */
package nl.talririx.controllers.activities.register;

import android.app.Activity;
import android.app.Application;

import com.parse.ParseUser;

import app.account.AccountManager;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering an account from the drawer's create-account button. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @After
    public void signOut() {
        Jobs.account(null, null);
    }

    @Test
    public void registeringFromTheDrawerCreatesTheAccount() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Starts signed out, even if an earlier test left a user behind.
            Jobs.account(null, null);
            Activity register = openRegister(app);
            Jobs.type(register, R.id.fragmentRegisterEmailInputEditText, "Dirk@example.org");
            Jobs.tap(register, R.id.fragmentRegisterEmailContinueButton);
            Jobs.type(register, R.id.fragmentRegisterPasswordInputEditText, "secret1");
            Jobs.tap(register, R.id.fragmentRegisterPasswordContinueButton);

            assertTrue(register.findViewById(R.id.registerAccountCreatedCompleteProfile).isShown());
            // The expected user name is the typed address in lower case. The mixed-case input must
            // therefore be lowercased before it reaches the user service.
            assertEquals("dirk@example.org", AccountManager.getUserService(app).getUserName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anAddressInUseShowsItsOwnMessage() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Creates the account first, then logs out locally. The server then knows the address
            // but the app has no user, so registering the same address with another password must
            // fail.
            Jobs.account("eva@example.org", "secret1");
            ParseUser.logOut();
            Activity register = openRegister(app);
            Jobs.type(register, R.id.fragmentRegisterEmailInputEditText, "eva@example.org");
            Jobs.tap(register, R.id.fragmentRegisterEmailContinueButton);
            Jobs.type(register, R.id.fragmentRegisterPasswordInputEditText, "other22");
            Jobs.tap(register, R.id.fragmentRegisterPasswordContinueButton);

            assertEquals(app.getString(R.string.error_email_in_use), ShadowToast.getTextOfLatestToast());
            // On failure the account-created view is not in the hierarchy at all, which is why
            // findViewById returns null, and no user service exists.
            assertNull(register.findViewById(R.id.registerAccountCreatedCompleteProfile));
            assertNull(AccountManager.getUserService(app));
        } finally {
            server.stop();
        }
    }

    /** The app from the launcher, its drawer opened, and the header's create-account button tapped. */
    static Activity openRegister(Application app) {
        Activity main = Jobs.startApp(app);
        Jobs.tap(main, R.id.menuHamburger);
        Jobs.tap(main, R.id.listItemMenuHeaderBtnCreateAccount);
        // Start.run runs the intent the tap started, so the caller gets the register activity
        // itself rather than the main screen.
        return Start.run(app, shadowOf(app).getNextStartedActivity());
    }
}
