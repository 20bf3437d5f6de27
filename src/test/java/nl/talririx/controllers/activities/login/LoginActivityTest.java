/*
 * Exercises the log-in screen opened from the drawer: e-mail and password log-in, Facebook log-in,
 * and a wrong password followed by password resets. Each test starts a local server and sets or
 * clears an account through Jobs.account. Where the account must exist but not be signed in, the
 * test logs the Parse user out. The @After method clears the account so the tests stay
 * independent. openLogIn starts the app, opens the drawer, taps the log-in button, then runs the
 * activity that tap started.
 */
package nl.talririx.controllers.activities.login;

import android.app.Activity;
import android.app.Application;

import com.facebook.AccessToken;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.config.contract.AppUtils;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log-in by e-mail, password reset and Facebook log-in, from the drawer's log-in button. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void signOut() {
        // Runs even when a test fails, so no session carries into the next test.
        Jobs.account(null, null);
    }

    @Test
    public void logInByEmailFromTheDrawerSignsInAndGoesToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Jobs.account("ann@example.org", "secret1");
            // The account exists on the server but its session is ended, so the log-in screen has
            // to sign in again.
            ParseUser.logOut();
            Activity login = openLogIn(app);
            // The address is typed with a capital, and the username checked below is lower case,
            // so a successful log-in shows the address matched without regard to case.
            Jobs.type(login, R.id.fragmentLoginEmailInputEditText, "Ann@example.org");
            Jobs.tap(login, R.id.fragmentLoginEmailContinueButton);
            Jobs.type(login, R.id.fragmentLoginPasswordInputEditText, "secret1");
            Jobs.tap(login, R.id.fragmentLoginPasswordContinueButton);

            // A successful log-in finishes the log-in screen and starts the main screen.
            assertTrue(login.isFinishing());
            assertEquals(MainDrawerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertEquals("ann@example.org", AccountManager.getUserService(app).getUserName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void facebookLogInFromTheDrawerSignsInAndReturnsToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Starts with no account at all, so the Facebook path must create the session itself.
            Jobs.account(null, null);
            Activity login = openLogIn(app);
            // The user allowed the app in Facebook's own log-in.
            AccessToken.setCurrentAccessToken(new AccessToken("token", "app", "4711"));
            // The token set just above is what this tap's log-in finds.
            Jobs.tap(login, R.id.fragmentLoginEmailFbButton);

            assertTrue(login.isFinishing());
            assertNotNull(AccountManager.getUserService(app));
            // Both the user service and the app's own logged-in check must agree after the
            // Facebook log-in.
            assertTrue(AppUtils.Helpers.isLoggedIn(app));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aWrongPasswordIsRefusedAndAResetMailsOnlyAKnownAddress() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Jobs.account("bea@example.org", "secret1");
            ParseUser.logOut();
            Activity login = openLogIn(app);
            Jobs.type(login, R.id.fragmentLoginEmailInputEditText, "bea@example.org");
            Jobs.tap(login, R.id.fragmentLoginEmailContinueButton);
            // The password typed differs from the one the account was created with, so the log-in
            // is refused with the wrong-login dialog.
            Jobs.type(login, R.id.fragmentLoginPasswordInputEditText, "secret2");
            Jobs.tap(login, R.id.fragmentLoginPasswordContinueButton);
            assertTrue(dialogTexts().contains(app.getString(R.string.error_parse_login_wrong)));
            // The dialog must be dismissed before the next step, because dialogTexts always reads
            // the latest dialog.
            ShadowDialog.getLatestDialog().dismiss();

            Jobs.tap(login, R.id.fragmentLoginPasswordForgotPassword);
            // An address with no account: the reset is refused, and the mail-sent view never
            // appears.
            Jobs.type(login, R.id.fragmentLoginPasswordResetInputEditText, "bee@example.org");
            Jobs.tap(login, R.id.fragmentLoginPasswordResetContinueButton);
            assertTrue(dialogTexts().contains(app.getString(R.string.error_reset_password)));
            ShadowDialog.getLatestDialog().dismiss();
            assertNull(login.findViewById(R.id.fragmentLoginMailClose));

            // The account's own address is accepted; the mail-sent view's close button shows, and
            // no dialog remains open.
            Jobs.type(login, R.id.fragmentLoginPasswordResetInputEditText, "bea@example.org");
            Jobs.tap(login, R.id.fragmentLoginPasswordResetContinueButton);
            assertTrue(login.findViewById(R.id.fragmentLoginMailClose).isShown());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
        }
    }

    /** The app from the launcher, its drawer opened, and the drawer's log-in button tapped. */
    static Activity openLogIn(Application app) {
        Activity main = Jobs.startApp(app);
        Jobs.tap(main, R.id.menuHamburger);
        // The drawer's log-in button is found by this id. The tap must start an activity, or the
        // next line gets no intent.
        Jobs.tap(main, R.id.listItemMenuButtonNightmodeButton);
        return Start.run(app, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Collects the texts of the latest dialog; with no dialog shown yet, this throws.
     */
    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        Start.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }
}
