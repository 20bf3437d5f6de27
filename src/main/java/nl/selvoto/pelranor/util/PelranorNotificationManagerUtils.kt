/*
 * Posts and removes the single alert notification for a pelranor event. Both methods use one fixed
 * ID, so each new notification replaces the one showing and cancelNotification removes whichever
 * is current.
 */
package nl.selvoto.pelranor.util

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import nl.selvoto.pelranor.R
import nl.selvoto.pelranor.model.IPelranorNotification
import nl.selvoto.pelranor.ui.PelranorAlertActivity

object PelranorNotificationManagerUtils{

    const val NOTIFICATION_ID = 213432

    @JvmStatic
    fun cancelNotification(_context: Context){
        val notificationManager = _context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)
    }

    @JvmStatic
    fun sendNotification(context: Context, notification: IPelranorNotification?, notificationChannelId: String){
        // A null notification posts nothing and leaves any current notification in place.
        if(notification == null){
            return
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val icon = PelranorNotificationUtils.INSTANCE.getPelranorNotificationTypeIcon(notification.type)

        val pelranorIntent = Intent(context, PelranorAlertActivity::class.java)
        // The flag lets the alert screen start in a new task when it is launched from the
        // notification.
        pelranorIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        val notificationBuilder = NotificationCompat.Builder(context, notificationChannelId)
        notificationBuilder.setSmallIcon(icon)
        notificationBuilder.setContentTitle(notification.getNotificationTitle(context))

        // The distance is truncated toward zero before formatting, so 742.9 is shown as "742".
        val distanceString : String = context.resources.getString(R.string.pelranor_at_distance, notification.distance.toInt().toString())
        notificationBuilder.setContentText(distanceString)
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 0 and a matching
        // intent before creating a new one.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, pelranorIntent, PendingIntent.FLAG_CANCEL_CURRENT))

        val notificationToSet : Notification= notificationBuilder.build()

        notificationManager.notify(NOTIFICATION_ID, notificationToSet)
    }
}
