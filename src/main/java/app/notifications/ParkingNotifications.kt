/*
 * Schedules parking, LBA, account and re-engagement notifications through AlarmManager. Each
 * public function builds a PendingIntent for the screen to open and picks a fixed id, a text and a
 * delay. It passes them to scheduleNotification, which packs everything into a broadcast for
 * ScheduledNotificationBroadcastReceiver and sets the alarm. The broadcast PendingIntent is keyed
 * by the notification id, so scheduling again under the same id replaces the earlier alarm.
 * cancelAll removes posted notifications under the same fixed ids.
 */
package app.notifications

import androidx.core.app.NotificationManagerCompat
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import app.config2.LoggingKt
import app.core.addMonthsToMillis
import app.config.contract.AppUtils
import app.analytics.LbaAnalytics
import app.language.LanguageResolver
import app.language.LanguageResolver.INSTANCE as LanguageResolver
import app.licenseplate.formatPlate
import app.logging.ReportLogger.logger
import app.misc.PrefKeys
import app.misc.Prefs
import java.util.Calendar
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.launcher.LauncherActivity_
import nl.talririx.controllers.activities.webview.WebviewActivity
import nl.talririx.fmcore.data.model.reports.LbaCoordinateExt
import nl.talririx.receivers.notification.ScheduledNotificationBroadcastReceiver
import nl.talririx.services.parking.model.common.Parking4411Session
import org.joda.time.DateTime
import org.joda.time.Period

/**
 * Delay is in milliseconds from now on the elapsed-realtime clock, which counts from boot and
 * keeps running during sleep, and the WAKEUP type wakes the device when the alarm fires. A
 * negative repeat gives a one-shot alarm, exact or inexact according to the flag. Zero or more
 * gives a repeating alarm with that period in milliseconds. The returned PendingIntent is the one
 * the alarm holds.
 */
fun scheduleNotification(context: Context, notificationId: Int, title: String, description: String,
                         channelId: String, pendingIntent: PendingIntent, delay: Long,
                         onlyShowInBackground: Boolean, notificationIcon: Int,
                         exact: Boolean = false, action: Boolean = false,
                         repeat: Long = -1 /* no repeat */): PendingIntent {
	logger.info("Notification scheduled: $notificationId $title $delay $description")
	val notificationConfig = Intent(context, ScheduledNotificationBroadcastReceiver::class.java)
	notificationConfig.action = "action_schedule_notification"
	notificationConfig.putExtra("extra_notification_title", title)
	notificationConfig.putExtra("extra_notification_description", description)
	notificationConfig.putExtra("extra_notification_id", notificationId)
	notificationConfig.putExtra("extra_notification_pending_intent", pendingIntent)
	notificationConfig.putExtra("extra_only_show_in_background", onlyShowInBackground)
	notificationConfig.putExtra("extra_action", action)
	notificationConfig.putExtra("extra_notification_channel_id", channelId)
	notificationConfig.putExtra("extra_notification_icon_resource", notificationIcon)
	// The request code equals the notification id and FLAG_UPDATE_CURRENT keeps the same
	// PendingIntent, so the extras above overwrite any earlier ones for this id.
	val notificationIntent = PendingIntent.getBroadcast(context, notificationId, notificationConfig, PendingIntent.FLAG_UPDATE_CURRENT)
	// Cancel the alarm every time and add it again
	val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
	alarmManager.cancel(notificationIntent)

	if (repeat < 0) {
		if (exact) {
			alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, notificationIntent)
		} else {
			alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, notificationIntent)
		}
	} else {

		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, repeat, notificationIntent)
	}
	return notificationIntent
}

/**
 * Schedules a notification with the text "Parking session expired" for when the session's remaining duration has passed.
 * @param context The context that calls the notification.
 */
fun showParkingExpiredNotification(context: Context, session: Parking4411Session) {
	val notificationIntent = LauncherActivity_.newIntentBuilder(context).get()
	val activity = PendingIntent.getActivity(context, 44569, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)
	// The delay is the session's remaining duration, so the alarm fires at its end; 44569 serves
	// as both the request code and the notification id.
	val timeLeft = session.getDurationLeft().millis
	val notificationText = context.getString(R.string.parking_session_expired)
	scheduleNotification(context, 44569, context.getString(R.string.app_name), notificationText,
			"Talririx-Parking", activity, timeLeft, true,
			R.drawable.permanent_notification_icon)
}

/**
 * Displays a five seconds delayed notification, with content text from the LBA.
 * @param context The context through which to access resources.
 * @param coordinateExt The extern coordinate that goes with the LBA.
 */
fun showLbaNotification(context: Context, coordinateExt: LbaCoordinateExt) {
	// Without a parent LBA, nothing is recorded or scheduled.
	val lba = coordinateExt.parentLba ?: return
	// A single-occurrence LBA is titled with the app name; any other count uses the advertisement
	// title.
	val title = context.getString(if (lba.occurrences == 1) R.string.app_name else R.string.common_advertisement)
	val url = lba.url
	var content = lba.notificationText
	// Both timestamps are saved at scheduling time, even though the notification appears five
	// seconds later.
	lba.saveLastReported(context, System.currentTimeMillis())
	PrefKeys.lastLbaNotificationShown.set(context, System.currentTimeMillis())
	if (content.isNullOrEmpty()) {
		//If the lba has no notification text, use its title and add the coordinate's subtitle to it
		content = lba.title + " - " + coordinateExt.title
	}
	val intent: Intent
	// External LBAs open the URL in a viewer chosen by the system; others open it inside
	// WebviewActivity with analytics details attached.
	if (lba.isOpenExternal) {
		intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
	} else {
		intent = WebviewActivity.createIntent(context, url, lba.title,
				coordinateExt.title, lba.id, lba.name, coordinateExt.getGeoHash(),
				coordinateExt.latitude.toString() + "," + coordinateExt.longitude, lba.occurrences, "achtergrond", true)
	}
	val pIntent = PendingIntent.getActivity(context, 12345, intent, PendingIntent.FLAG_CANCEL_CURRENT)

	// The positional arguments give a 5000 ms delay, a notification shown in the foreground too,
	// and an exact alarm.
	scheduleNotification(context, 12345,
			title, content,
			"FMCore-Alerts", pIntent, 5000, false,
			R.drawable.ic_info, true)

	LbaAnalytics.logLbaNotification(lba.title, coordinateExt.title, lba.id, lba.name, coordinateExt.getGeoHash(),
			coordinateExt.latitude.toString() + "," + coordinateExt.longitude, "achtergrond-shutdown")

}

/**
 * Removes already posted notifications under every fixed id used in this file; alarms set with
 * AlarmManager are left as they are.
 */
fun cancelAll(context: Context) {
	val notificationManager = NotificationManagerCompat.from(context)
	notificationManager.cancel(12345)
	notificationManager.cancel(23456)
	notificationManager.cancel(34567)
	notificationManager.cancel(45678)
	notificationManager.cancel(44567)
	notificationManager.cancel(44568)
	notificationManager.cancel(44569)
}

/**
 * Schedules a notification with the text "Your parking session
 * is expiring in ..." for 30 or 60 minutes before the session's automatic stop.
 * @param context : The context that calls the notification.
 * @param activeSession : The session that will expire.
 * @param isPlural : true for 60 minutes before the end, false for 30 minutes
 */
fun scheduleParkingExpiringNotification(context: Context, activeSession: Parking4411Session, isPlural: Boolean) {
	// The 60-minute and 30-minute warnings use different ids, so both can be pending at once.
	val id = if (isPlural) 44567 else
		44568
	val min = if (isPlural) 60 else 30
	val notificationText = String.format(LanguageResolver.wrapContext(context).getString(R.string.parking_session_expiring_notification), min)
	// The current time cut to 32 bits serves as the request code, so each call creates its own
	// activity PendingIntent.
	val requestCode = System.currentTimeMillis().toInt()
	val notificationIntent = LauncherActivity_.newIntentBuilder(context)
	notificationIntent.get().action = "viewActiveParkingSession"
	val activity = PendingIntent.getActivity(context, requestCode, notificationIntent.get(), PendingIntent.FLAG_CANCEL_CURRENT)
	val session = activeSession.details.timeAutoStop
	val timeAutoStop = DateTime(session)
	val time = timeAutoStop.minusMinutes(min)
	// Example: auto stop at 14:00 and now 13:00 give the 60-minute warning a delay of 0 and the
	// 30-minute warning a delay of 30 minutes. A negative delay puts the alarm in the past, and
	// AlarmManager fires such alarms right away.
	val timeLeft = time.millis - System.currentTimeMillis()
	scheduleNotification(context, id, context.getString(R.string.app_name), notificationText,
			"Talririx-Parking", activity, timeLeft, true,
			R.drawable.permanent_notification_icon, true)
}

fun scheduleParkingReminder(context: Context, activeSession: Parking4411Session) {
	val requestCode = System.currentTimeMillis().toInt()

	// The interval is stored in minutes, as the TimeUnit conversions below show.
	val timeInterval = Prefs.getLongPrefFromContext(context, Prefs.parkingActiveSessionNotificationInterval)
	val sessionStart = activeSession.timeStart
	val sessionStartDate = DateTime(sessionStart)

	val p = Period(sessionStartDate, DateTime())
	val minutes = p.minutes

	// Example: an interval of 15 and a minutes value of 40 give 40 % 15 = 10, so the first
	// reminder comes in 5 minutes and then every 15.
	val minutesLeftInInterval = timeInterval - minutes % timeInterval
	val minutesToNextReminder = if (minutesLeftInInterval == 0L) minutesLeftInInterval + timeInterval else minutesLeftInInterval

	val notificationIntent = LauncherActivity_.newIntentBuilder(context)

	notificationIntent.get().action = "viewActiveParkingSession"

	val pendingIntent = PendingIntent.getActivity(context, requestCode, notificationIntent.get(), PendingIntent.FLAG_CANCEL_CURRENT)

	val contentMessage = LanguageResolver.wrapContext(context).getString(R.string.parking_4411_reminder_notification_text,
			activeSession.details.locationCode, formatPlate(activeSession.details.licensePlate))

	// The fixed id 34567 means each call replaces the previous repeating reminder rather than
	// adding another.
	scheduleNotification(context, 34567,
			context.getString(R.string.app_name), contentMessage,
			"Talririx-Parking", pendingIntent, TimeUnit.MINUTES.toMillis(minutesToNextReminder),
			true, R.drawable.permanent_notification_icon, false, false, TimeUnit.MINUTES.toMillis(timeInterval))
}

/**
 *
 * @param context context for resources
 * @param isPro Whether it is a pro user or not
 */
fun scheduleProAccountNotification(context: Context, isPro: Boolean) {
	val proIntent = LauncherActivity_.newIntentBuilder(context).get()
	val activity = PendingIntent.getActivity(context, 555, proIntent, PendingIntent.FLAG_CANCEL_CURRENT)
	val text: String
	// Pro users get one of two texts at random; others get the account message with the app name
	// filled in.
	if (isPro) {
		val array = arrayOf(context.getString(R.string.pro_account_text), context.getString(R.string.pro_account2_text))
		text = array[ThreadLocalRandom.current().nextInt(array.size)]
	} else {
		text = context.getString(R.string.account_message, context.getString(R.string.app_name))
	}
	val cal = Calendar.getInstance()
	cal.timeInMillis = System.currentTimeMillis()
	// The target is tomorrow at 11:50, keeping the current seconds; at 20:00 the delay is 15 h 50
	// min, and Math.abs keeps it non-negative.
	cal.add(Calendar.DAY_OF_YEAR, 1)
	cal.set(Calendar.HOUR_OF_DAY, 11)
	cal.set(Calendar.MINUTE, 50)
	val waitTime = Math.abs(cal.timeInMillis - System.currentTimeMillis())
	scheduleNotification(context, 45678,
			context.getString(R.string.app_name), text,
			"FMCore-Alerts", activity, waitTime,
			false, R.drawable.app_icon)
}


/**
 * A null or 0 currentTime starts a new three-month wait and stores its target time. Otherwise the
 * stored target is reused: the alarm fires after 10 s if the target has already passed, or else
 * after the time left. For example, a target 5 days after currentTime gives a 5-day delay.
 */
fun scheduleMauNotification(context: Context, currentTime: Long?) {
	val texts = arrayOf(context.getString(R.string.mau_string), context.getString(R.string.mau_string_2), context.getString(R.string.mau_string_3))
	val text = texts[ThreadLocalRandom.current().nextInt(texts.size)]
	val launcherIntent = LauncherActivity_.newIntentBuilder(context)
	launcherIntent.get().putExtra("mOpenedThroughMauNotification", true)
	val activity = PendingIntent.getActivity(context, 444, launcherIntent.get(), 0)

	var d: Long
	if (currentTime != null && currentTime != 0L) {
		val scheduledOnTime = PrefKeys.mauTimeScheduled.get(context)
		if (currentTime > scheduledOnTime) {
			//The current time has surpassed the time that is set to be notified.
			d = 10000
		} else {
			d = Math.abs(scheduledOnTime - currentTime)
		}
	} else {
		d = Math.abs(addMonthsToMillis(System.currentTimeMillis(), 3) - System.currentTimeMillis())
		PrefKeys.mauTimeScheduled.set(context, addMonthsToMillis(System.currentTimeMillis(), 3))
	}

	LoggingKt.log(null, "scheduleMauNotification with currentTime: $currentTime and scheduleOnTime: $d", 1)
	scheduleNotification(context, 23456,
			context.getString(R.string.app_name), text,
			"FMCore-Alerts", activity, d,
			true, R.drawable.permanent_notification_icon, false)
}
