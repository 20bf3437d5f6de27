/*
 * Exercises the account screen reached from the drawer header. It covers changing the password and
 * logging out, the Pro banner without a store connection, and refused and accepted e-mail changes.
 * Each test signs in through Jobs.account against a fresh local server, and the @After method
 * signs out so the next test starts logged out. The helpers find a visible text in the view tree,
 * climb to the nearest clickable ancestor and click it. They then idle the main looper so the
 * resulting dialogs, toasts and started activities can be asserted.
 */
package nl.talririx.controllers.activities.account;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseUser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.misc.PrefKeys;
import app.misc.SubscriptionManager;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;
import nl.talririx.controllers.activities.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile, change password and log-out, an empty, malformed or taken e-mail address; the Pro offer; from the drawer's header. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @After
    public void signOut() {
        // Runs even when a test fails, so a signed-in account never carries into the next test.
        Jobs.account(null, null);
    }

    @Test
    public void myProfileChangesThePasswordAndLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Jobs.account("gijs@example.org", "secret1");
            Activity account = openAccount(app);
            // The signed-in address must appear somewhere on the profile screen.
            assertTrue(texts(account.getWindow().getDecorView()).contains("gijs@example.org"));

            tapText(account, app.getString(R.string.edit_password));
            int[] fields = {R.id.accountChangePasswordCurrentInputEditText, R.id.accountChangePasswordNewInputEditText, R.id.accountChangePasswordNewAgainInputEditText};
            int[] labels = {R.string.current_password, R.string.new_password, R.string.new_password_again};
            // The field and label arrays are paired by index: each field's hint must be the label
            // at the same position.
            for (int i = 0; i < fields.length; i++) {
                assertEquals(app.getString(labels[i]), String.valueOf(((TextView) account.findViewById(fields[i])).getHint()));
            }
            // The focus change must be processed on the main looper before the checks below, which
            // expect the label to have moved from the field to its TextInputLayout.
            account.findViewById(fields[0]).requestFocus();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(labels[0]), String.valueOf(((TextInputLayout) account.findViewById(R.id.accountChangePasswordCurrentLayout)).getHint()));
            // Once the layout shows the label, the field's own hint is expected to be empty.
            assertEquals("", String.valueOf(((TextView) account.findViewById(fields[0])).getHint()));
            // The current password typed here is the one the account was created with.
            Jobs.type(account, R.id.accountChangePasswordCurrentInputEditText, "secret1");
            Jobs.type(account, R.id.accountChangePasswordNewInputEditText, "secret2");
            Jobs.type(account, R.id.accountChangePasswordNewAgainInputEditText, "secret2");
            Jobs.tap(account, R.id.accountChangePasswordContinueButton);
            // The confirmation text is looked up in the most recent dialog, which must exist.
            assertTrue(dialogTexts().contains(app.getString(R.string.password_is_edited)));
            // The dialog is dismissed and the back press returns to the profile rows, where the
            // log-out row is found.
            ShadowDialog.getLatestDialog().dismiss();
            account.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();

            tapText(account, app.getString(R.string.logout));
            // Log-out asks for confirmation; the positive button confirms it.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // One second of looper time lets the sign-out complete before the state checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(ParseUser.getCurrentUser());
            assertNull(AccountManager.getUserService(app));
            // The address survives log-out as the saved login, while the session and user service
            // are gone.
            assertEquals("gijs@example.org", PrefKeys.accountSavedLogin.getValue(app));
            assertTrue(account.isFinishing());
            // Log-out finishes the account screen and starts the log-in screen next.
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theProOfferEndsUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            Jobs.account("hans@example.org", "secret1");
            Activity account = openAccount(app);
            Jobs.tap(account, R.id.proBanner);

            // With no store connection, the banner's offer ends in the error dialog that names the
            // app, and Pro stays off.
            assertTrue(dialogTexts().contains(app.getString(R.string.error_no_play_store_connection, app.getString(R.string.app_name))));
            assertFalse(SubscriptionManager.isProUser(app));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anEmptyMalformedOrTakenAddressIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            // Two accounts exist and the second is signed in; the first one's address is what
            // makes the third case taken.
            Jobs.account("els@example.org", "secret1");
            Jobs.account("ilse@example.org", "secret1");
            Activity account = openAccount(app);
            tapText(account, app.getString(R.string.edit_profile));
            // Each row pairs an entered address with the toast it must produce: empty, malformed,
            // and an address already in use.
            String[][] refused = {{"", app.getString(R.string.error_not_all_fields_filled)},
                    {"jan.muller(at)example", app.getString(R.string.error_invalid_email)},
                    {"els@example.org", app.getString(R.string.error_email_in_use)}};
            for (String[] entry : refused) {
                // Each round reopens the editor from the placeholder, which a refusal leaves
                // showing the old address.
                Jobs.tap(account, R.id.accountEditProfileEmailTvPlaceholder);
                Jobs.type(account, R.id.accountEditProfileEmailEt, entry[0]);
                ((TextView) account.findViewById(R.id.accountEditProfileEmailEt)).onEditorAction(EditorInfo.IME_ACTION_DONE);
                // Done submits the address; a second of looper time lets the check and its toast
                // complete.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

                assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
                // After every refusal, the signed-in username and the address shown both stay
                // unchanged.
                assertEquals("ilse@example.org", ParseUser.getCurrentUser().getUsername());
                assertEquals("ilse@example.org", ((TextView) account.findViewById(R.id.accountEditProfileEmailTvPlaceholder)).getText().toString());
            }

            Jobs.tap(account, R.id.accountEditProfileEmailTvPlaceholder);
            // A free, well-formed address is accepted and becomes the username.
            Jobs.type(account, R.id.accountEditProfileEmailEt, "ilse.jansen@example.org");
            ((TextView) account.findViewById(R.id.accountEditProfileEmailEt)).onEditorAction(EditorInfo.IME_ACTION_DONE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("ilse.jansen@example.org", ParseUser.getCurrentUser().getUsername());
        } finally {
            server.stop();
        }
    }

    /** The app from the launcher with the account signed in, its drawer opened, the header's picture tapped. */
    static Activity openAccount(Application app) {
        Activity main = Jobs.startApp(app);
        Jobs.tap(main, R.id.menuHamburger);
        Jobs.tap(main, R.id.listItemMenuHeaderProfileImage);
        // The header picture starts the account activity; that started intent is taken and run.
        return Start.run(app, shadowOf(app).getNextStartedActivity());
    }

    /** Taps the row that shows the text. */
    static void tapText(Activity activity, String text) {
        // find returns null when no shown view has the text, so a missing row fails on the next
        // line with a NullPointerException.
        View view = find(activity.getWindow().getDecorView(), text);
        // Text views inside a row often have no listener of their own, so the search climbs
        // parents until one has a listener. If none does, the topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // A second of looper time lets the click's dialogs or screen changes appear before the
        // caller checks them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View find(View view, String text) {
        // Matches only shown TextViews whose text equals the target exactly. contentEquals
        // compares against any CharSequence, including styled text.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth-first with children in order, so the first match in layout order wins; a
        // view that isn't a group ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        Start.collect(root, texts);
        return texts;
    }

    /**
     * Reads the texts of the most recently shown dialog, which must exist or this throws.
     */
    static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
