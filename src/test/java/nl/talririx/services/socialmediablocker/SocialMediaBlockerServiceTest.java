package nl.talririx.services.socialmediablocker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import java.time.Duration;

import app.misc.PrefKeys;
import app.misc.Prefs;
import localserver.LocalServer;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.Jobs;
import nl.talririx.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadow.api.Shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocialMediaBlockerServiceTest {

    static void tapRow(Activity settings, int row) {
        // A settings row takes its taps on its inner layout.
        settings.findViewById(row).findViewById(R.id.mainLayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Notification shown(Context context, int id) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void withNotificationAccessTheBlockerHoldsBackOtherAppsAndSumsThemUp() {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer server = Start.startServer(app);
        try {
            PrefKeys.newPolicyAccepted.set(app, true);
            // An installed app with a plain label, so the summary can name it as "Chat".
            PackageInfo chat = new PackageInfo();
            chat.packageName = "org.example.chat";
            chat.applicationInfo = new ApplicationInfo();
            chat.applicationInfo.packageName = chat.packageName;
            chat.applicationInfo.nonLocalizedLabel = "Chat";
            shadowOf(app.getPackageManager()).installPackage(chat);
            Activity main = Jobs.startApp(app);
            main.findViewById(R.id.menuSettings).performClick();
            Activity settings = Start.run(app, shadowOf(app).getNextStartedActivity());
            tapRow(settings, R.id.advanced);
            tapRow(settings, R.id.socialmediaBlocker);

            tapRow(settings, R.id.socialMediaBlockerSwitch);
            // Without notification access, the switch asks instead of switching on.
            assertFalse("no notification access yet: the blocker stays off", Prefs.getBooleanPref(app, Prefs.blockSocialMedia));
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult access;
            // Skips activities started without a result request (request code -1) until the access
            // screen's request comes up.
            do {
                access = shadowOf(settings).getNextStartedActivityForResult();
            } while (access.requestCode == -1);
            assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", access.intent.getAction());

            // The user allows the access in Android's screen; Android binds the listener.
            ComponentName listener = new ComponentName(app, SocialMediaBlockerService.class);
            // Android reads listener access from this secure setting, as flattened component
            // names.
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
            SocialMediaBlockerService service = Robolectric.buildService(SocialMediaBlockerService.class).create().get();
            // Called by hand, as Android would call it after binding the listener.
            service.onListenerConnected();
            // The result from the access screen makes the settings screen check again and switch
            // the blocker on.
            shadowOf(settings).receiveResult(access.intent, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Prefs.getBooleanPref(app, Prefs.blockSocialMedia));
            assertEquals(app.getString(R.string.social_media_block_setting_blocking_notifications),
                    shown(app, 130124).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

            ShadowNotificationListenerService system = Shadow.extract(service);
            // A notification from the installed chat package, id 7, on a "chat" channel.
            system.addActiveNotification("org.example.chat", 7, new Notification.Builder(app, "chat").setContentTitle("Hi").build());
            StatusBarNotification message = service.getActiveNotifications()[0];
            // Delivered by hand: adding the notification to the shadow does not post it to the
            // listener.
            service.onNotificationPosted(message, service.getCurrentRanking());
            assertEquals("the chat's notification is held back", 0, service.getActiveNotifications().length);

            // Switching off sums up the held-back notifications by their app's label.
            tapRow(settings, R.id.socialMediaBlockerSwitch);
            Notification summary = shown(app, 4022);
            assertEquals(app.getString(R.string.social_media_blocker_notification_blocked_title),
                    summary.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Chat", summary.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        } finally {
            server.stop();
        }
    }
}
