package nl.talririx.receivers.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.notification.receiver.NotificationActionHandler;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.TalririxApplication;

/**
 * Receives the alarms set by scheduleNotification (app.notifications) and hands them to
 * NotificationActionHandler, which shows each one as a notification or, in the foreground, the
 * parking expiry warnings as a dialog. The extras are the ones scheduleNotification puts in.
 */
public class ScheduledNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new NotificationActionHandler(this).invoke(context, intent);
    }

    public static void showNotification(ScheduledNotificationBroadcastReceiver receiver, Context context, Intent intent) {
        String channelId = intent.getStringExtra("extra_notification_channel_id");
        String description = intent.getStringExtra("extra_notification_description");
        // Android 8 shows nothing on a channel that does not exist yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // The channel is only created when it is missing, so an existing channel is left as it
            // is.
            if (manager.getNotificationChannel(channelId) == null) {
                // The channel id also serves as the channel name the user sees.
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Without an icon extra the permanent notification icon is used.
        builder.setSmallIcon(intent.getIntExtra("extra_notification_icon_resource", R.drawable.permanent_notification_icon));
        builder.setContentTitle(intent.getStringExtra("extra_notification_title"));
        builder.setContentText(description);
        // The content text shows one line; the big text style shows the whole description when
        // expanded.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(description));
        // The time shown is when the alarm was received.
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        // Without a pending intent, tapping the notification opens nothing.
        builder.setContentIntent((PendingIntent) intent.getParcelableExtra("extra_notification_pending_intent"));
        // Without an id extra every notification uses -1, so each one replaces the one before.
        NotificationManagerCompat.from(context).notify(intent.getIntExtra("extra_notification_id", -1), builder.build());
    }

    /**
     * The same message as a dialog over the activity in front; without one it becomes the
     * notification after all.
     */
    public static void showWarningDialog(ScheduledNotificationBroadcastReceiver receiver, Context context, Intent intent) {
        Activity activity = TalririxApplication.getCurrentActivity();
        // An activity that is finishing cannot hold a dialog, so the message goes out as a
        // notification.
        if (activity == null || activity.isFinishing()) {
            showNotification(receiver, context, intent);
            return;
        }
        // The dialog has no link to the pending intent; OK only closes it.
        new AlertDialog.Builder(activity)
                .setTitle(intent.getStringExtra("extra_notification_title"))
                .setMessage(intent.getStringExtra("extra_notification_description"))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
