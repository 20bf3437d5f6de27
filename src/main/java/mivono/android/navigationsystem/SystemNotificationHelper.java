/*
 * Posts a system notification that opens the NavigationSystem activity, as the launcher would,
 * when tapped. The static applicationContext must be set through setApplicationContext before
 * notify is called, because every Android call here goes through it. All instances share that
 * context.
 */
package mivono.android.navigationsystem;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class SystemNotificationHelper {
    public static Context applicationContext;
    private static final String CHANNEL_ID = "navigation_system";

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public void notify(String title, String message, boolean showInForeground)
    {
        Logger.LogI("Received notification: " + title + ", " + message);

        // skip while the app is running unless explicitly requested
        if (!showInForeground && NavigationSystem.instance != null) {
            Logger.LogI("Will not show the notification in foreground");
            return;
        }

        // Channels exist from Android 8.0 on. Creating one again with the same ID keeps the
        // existing channel, so repeating this on each call still leaves a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager)applicationContext.getSystemService(Context.NOTIFICATION_SERVICE))
                .createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(message);
        builder.setDefaults(-1);
        builder.setAutoCancel(true); // FLAG_AUTO_CANCEL = 0x10
        builder.setOnlyAlertOnce(true);  // FLAG_ONLY_ALERT_ONCE = 0x8
        Intent intent = new Intent(applicationContext, NavigationSystem.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0 and creates a
        // new one.
        builder.setContentIntent(PendingIntent.getActivity(
            applicationContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        NotificationManager notificationManager =
            (NotificationManager)applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 1 makes each notification replace the previous one instead of stacking.
        notificationManager.notify(1, builder.build());
    }

    static {
        nativeInit();
    }

    public static native void nativeInit();
}
