package nl.talririx.services.socialmediablocker;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.AppUtilsKt;
import nl.talririx.controllers.activities.settings.SettingsActivity_;
import app.config.contract.AppUtils;

public final class SocialMediaBlockerService extends NotificationListenerService {

    /**
     * Boolean true if the service is connected
     */
    public static boolean listenerConnected;

    /**
     * True if the service is suspending notifications
     */
    public static boolean isSuspending;

    public Notification headsUpPreventionNotification;
    public RemoteViews customNotificationView;
    public RemoteViews headsUpView;
    public Notification permanentNotification;

    public NotificationManagerCompat notificationManager;

    /**
     * Holds only clearable, non-ongoing notifications blocked since the last summary; reset by
     * notifyBlockedSummary.
     */
    public ArrayList<StatusBarNotification> blockedNotifications = new ArrayList<>();

    public SocialMediaBlockerService() {
    }

    public static final boolean isListenerConnected() {
        return listenerConnected;
    }

    public static final void access$setSuspending(SocialMediaBlockerService service, boolean suspending) {
        service.setSuspending(suspending);
    }

    public final void createPermanentNotification() {

        Intent appIntent = new Intent(this, SettingsActivity_.class);
        appIntent.putExtra("mFirstSettingsScreen", 21);
        // Request code 888 with flags 0 reuses an existing pending intent with the same target,
        // keeping its old extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 888, appIntent, 0);

        customNotificationView = new RemoteViews(getPackageName(), R.layout.social_media_blocker_custom_notification);
        customNotificationView.setTextViewText(R.id.revive_notifications, AppUtilsKt.withForcedLanguage(this).getString(R.string.social_media_block_setting_change_settings));
        customNotificationView.setOnClickPendingIntent(R.id.revive_notifications, pendingIntent);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(SocialMediaBlockerService.this, "FMCore-Base");
        // Content title
        mBuilder.setContentTitle(getString(R.string.social_media_block_setting_blocking_notifications));
        // Ongoing and not auto-cancel, so the user cannot swipe the blocking notice away.
        mBuilder.setOngoing(true);
        // Sub text
        mBuilder.setSubText(getResources().getString(R.string.screen_settings_advanced_social_media_blocker));
        mBuilder.setAutoCancel(false);
        mBuilder.setSmallIcon(R.drawable.ic_action_ontdempen);
        mBuilder.setCustomContentView(customNotificationView);
        mBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        permanentNotification = mBuilder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created in onCreate and registered only once the listener connects.
        notificationSuspenderReceiver = new NotificationSuspenderCMDReceiver();

        // Initialize the notification manager
        notificationManager = NotificationManagerCompat.from(this);
    }

    @Override
    public void onListenerConnected() {

        // Create HUD views
        headsUpView = new RemoteViews(getPackageName(), R.layout.social_media_blocker_headsup);

        NotificationCompat.Builder mBuilderhd = new NotificationCompat.Builder(SocialMediaBlockerService.this, "FMCore-Alerts");
        // Empty content title and text
        mBuilderhd.setContentTitle("");
        mBuilderhd.setContentText("");
        mBuilderhd.setSmallIcon(R.drawable.social_media_headsup_block_small);
        // Must exist before any suspend command arrives, since setSuspending posts
        // permanentNotification and notifyBlockedSummary uses it.
        mBuilderhd.setDefaults(Notification.DEFAULT_LIGHTS);
        // No vibration
        mBuilderhd.setVibrate(new long[0]);
        mBuilderhd.setCustomHeadsUpContentView(headsUpView);
        mBuilderhd.setAutoCancel(true);
        mBuilderhd.setPriority(Notification.PRIORITY_MAX);
        // Empty texts, no vibration and max priority make a heads-up shown in place of a blocked
        // high-priority notification.
        headsUpPreventionNotification = mBuilderhd.build();

        // Create the permanent notification
        createPermanentNotification();
        listenerConnected = true;

        // Listen for suspender commands
        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName() + ".NOTIFICATION_LISTENER");

        // Register the receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notificationSuspenderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notificationSuspenderReceiver, filter);
        }

        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        // The receiver stays registered; commands that arrive after disconnect still change
        // isSuspending.
        listenerConnected = false;
        super.onListenerDisconnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        if (sbn == null) throw new IllegalArgumentException("sbn");
        if (rankingMap == null) throw new IllegalArgumentException("rankingMap");

        // Nothing is touched unless suspending is on; the own-package check keeps the app's
        // notifications visible.
        if (isSuspending) {

            // Check if the app isn't already this app
            boolean shoudBlockThisNotification = !sbn.getPackageName().equals(getPackageName());

            // Check if the app isn't turned off in the exceptions prefs
            if (shoudBlockThisNotification) {
                // Per-package exception keys default to false, so unknown apps are blocked.
                shoudBlockThisNotification = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SMB_EXCEPTION_PREFS_" + sbn.getPackageName(), false);
            }

            if (shoudBlockThisNotification) {

                // Cancelled before it is recorded, so the summary can list it even though the user
                // never saw it.
                cancelNotification(sbn.getKey());

                // Check if the notification is not persistent and clearable, so we can blame this app later for the blocking
                if (!sbn.isOngoing() && sbn.isClearable()) {
                    // Add it to the blocked notifications list for later use
                    blockedNotifications.add(sbn);
                }

                // Check if we do not need to show a HUD
                final boolean isOwnAppMessage = sbn.getPackageName().equals(getPackageName());
                final boolean isHighPriorityMessage = sbn.getNotification().priority == Notification.PRIORITY_HIGH;
                final boolean isMaxPriorityMessage = sbn.getNotification().priority == Notification.PRIORITY_MAX;

                if (!isOwnAppMessage && (isHighPriorityMessage || isMaxPriorityMessage)) {
                    // Create a HUD only when priority is high or max
                    int random_id = (int) (Math.random() * 10000);
                    notificationManager.notify(random_id, headsUpPreventionNotification);
                    notificationManager.cancel(random_id);
                }
            }
        }
    }

    /**
     * Request the service to start or stop suspending
     *
     * @param suspending Boolean true to suspend
     */
    public final void setSuspending(boolean suspending) {

        // Update permanent message
        if (suspending) {
            createPermanentNotification();
            // Rebuilt each time so the texts follow the current language; id 130124 is also used
            // to cancel it.
            notificationManager.notify(130124, permanentNotification);
        } else {
            notificationManager.cancel(130124);
        }

        // Set after the notification change, so notifications posted meanwhile follow the old
        // state.
        isSuspending = suspending;
        AppUtils.Helpers.logDebug(this, "Setting Suspender to:" + suspending);
    }

    /**
     * Show a notification with a summary of all blocked notifications
     *
     * @param removePermanentNotification Check if the permanent notification should be removed or not
     */
    public static final void notifyBlockedSummary(SocialMediaBlockerService sms, boolean removePermanentNotification) {

        // Check if we have any blocked notifications before sending a summary about which notifications are blocked
        if (!sms.blockedNotifications.isEmpty()) {

            // Initiate a list with all sending the blocked notification applications
            ArrayList<String> notifyApps = new ArrayList<>();

            boolean hadUnknowns = false;

            // Collect distinct app-names
            for (StatusBarNotification statusBar : sms.blockedNotifications) {
                String applicationName;
                try {
                    // Packages no longer installed throw; they are grouped as "UNKNOWN" and choose
                    // the unknown title.
                    applicationName = sms.getPackageManager().getApplicationLabel(sms.getPackageManager().getApplicationInfo(statusBar.getPackageName(), 0)).toString();
                } catch (Exception ignore) {
                    applicationName = "UNKNOWN";
                }

                if (applicationName.equals("UNKNOWN")) {
                    hadUnknowns = true;
                }

                // Duplicates of the same app are listed once; order is first blocked first.
                if (!notifyApps.contains(applicationName)) {
                    notifyApps.add(applicationName);
                }
            }

            NotificationManagerCompat manager = sms.notificationManager;

            NotificationCompat.Builder mBuilderhd = new NotificationCompat.Builder(sms, "FMCore-Base");

            // The empty branch cannot be reached because the list was checked non-empty above.
            String title = sms.getString(sms.blockedNotifications.size() <= 0
                    ? R.string.social_media_blocker_no_notifications_blocked_title
                    : (hadUnknowns ? R.string.social_media_blocker_unknown_notifications_blocked_title : R.string.social_media_blocker_notification_blocked_title));

            String message = "";
            for (String notifyApp : notifyApps) {
                String part = notifyApp;
                // Separate all names after the first one; the last one ends with a period
                if (!notifyApp.equals(notifyApps.get(0))) {
                    part = notifyApp.equals(notifyApps.get(notifyApps.size() - 1))
                            ? " " + notifyApp + "." : ", " + notifyApp;
                }
                message += part;
            }

            // Content title, ticker and content text
            mBuilderhd.setContentTitle(title);
            mBuilderhd.setTicker(title);
            mBuilderhd.setContentText(message);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            mBuilderhd.setStyle(bigTextStyle);
            mBuilderhd.setSmallIcon(R.drawable.permanent_notification_icon_faded);
            // Large icon
            mBuilderhd.setLargeIcon(BitmapFactory.decodeResource(sms.getResources(), R.drawable.permanent_notification_icon_faded));
            mBuilderhd.setColor(ContextCompat.getColor(sms.getApplicationContext(), R.color.primaryColor));

            // Send notification
            manager.notify(4022, mBuilderhd.build());
        }

        // Clear blocked notifications array
        sms.blockedNotifications = new ArrayList<>();

        // Resume suspending
        sms.setSuspending(!removePermanentNotification);

        // Check if we should stop this service
        if (removePermanentNotification) {
            sms.stopSelf();
        }
    }

    public final class NotificationSuspenderCMDReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            final SocialMediaBlockerService service = SocialMediaBlockerService.this;

            // Unknown or missing COMMAND values (-1 by default) are ignored.
            int suspenderCMD = intent.getIntExtra("COMMAND", -1);

            switch (suspenderCMD) {
                case 0:
                    // Unsuspend
                    setSuspending(false);
                    break;
                case 1:
                    // Suspend
                    setSuspending(true);
                    break;
                case 2:
                    // Send summary and stop the service
                    notifyBlockedSummary(service, true);
                    break;
                case 22:
                    // Send Summary
                    notifyBlockedSummary(service, false);
                    break;
            }
        }
    }

    public NotificationSuspenderCMDReceiver notificationSuspenderReceiver;
}
