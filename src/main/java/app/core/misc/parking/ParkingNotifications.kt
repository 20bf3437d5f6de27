package app.core.misc.parking

import android.content.Context
import app.notifications.scheduleMauNotification
import app.notifications.scheduleParkingExpiringNotification
import app.notifications.scheduleParkingReminder
import app.notifications.scheduleProAccountNotification
import app.notifications.showLbaNotification
import app.notifications.showParkingExpiredNotification
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt
import nl.talririx.services.parking.model.common.Parking4411Session

/**
 * The app's local notifications as its callers name them; each one is scheduled through
 * scheduleNotification (app.notifications), whose alarm ScheduledNotificationBroadcastReceiver
 * turns into the notification.
 */
object ParkingNotifications {

    /** LBA message of the coordinate, five seconds from now. */
    @JvmStatic
    fun show(context: Context, coordinate: LbaCoordinateExt) = showLbaNotification(context, coordinate)

    /** Pro-account (or account) message, tomorrow late morning. */
    @JvmStatic
    fun scheduleLocalNotification(context: Context, isPro: Boolean) = scheduleProAccountNotification(context, isPro)

    /** Monthly-active-user reminder, kept at the time stored earlier when currentTime is given. */
    @JvmStatic
    fun scheduleFrom(context: Context, currentTime: Long?) = scheduleMauNotification(context, currentTime)

    /** "Expiring" warning 60 (isPlural) or 30 minutes before the session's automatic stop. */
    @JvmStatic
    fun scheduleExpirationNotification(context: Context, session: Parking4411Session, isPlural: Boolean) =
        scheduleParkingExpiringNotification(context, session, isPlural)

    /** "Expired" message when the session's remaining time has run out. */
    @JvmStatic
    fun scheduleAutoStopNotification(context: Context, session: Parking4411Session) = showParkingExpiredNotification(context, session)

    /** Repeating reminder of the running session, at the interval the user chose. */
    @JvmStatic
    fun scheduleReminderNotification(context: Context, session: Parking4411Session) = scheduleParkingReminder(context, session)
}
