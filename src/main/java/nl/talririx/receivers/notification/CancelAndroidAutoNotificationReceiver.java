/*
 * Handles a broadcast carrying a notification id. It posts a minimal notification under that id,
 * with the app icon and a car extender holding a one-message unread conversation. It then cancels
 * the same id at once, which removes what it just posted along with any earlier notification under
 * that id.
 */
package nl.talririx.receivers.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

public class CancelAndroidAutoNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra yields -1, and that value is then used as the id for both notify and
        // cancel.
        int notificationId = intent.getIntExtra("notificationId", -1);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        List list = new ArrayList<String>();
        list.add("");
        long currentTimeMillis = System.currentTimeMillis();
        // The conversation has an empty participant name and one empty message, stamped with the
        // current time.
        NotificationCompat.CarExtender.UnreadConversation unreadConversation = new NotificationCompat.CarExtender.UnreadConversation.Builder("")
         .addMessage((String) list.get(0)).setLatestTimestamp(currentTimeMillis).build();

        NotificationCompat.Builder compatNotificationBuilder = new NotificationCompat.Builder(context, "FMCore-Alerts");
        compatNotificationBuilder.setSmallIcon(R.drawable.app_icon);
        compatNotificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
        NotificationCompat.CarExtender carExtender = new NotificationCompat.CarExtender();
        carExtender.setUnreadConversation(unreadConversation);
        carExtender.extend(compatNotificationBuilder);
        notificationManager.notify(notificationId, compatNotificationBuilder.build());

        notificationManager.cancel(notificationId);

    }
}
