/*
 * Periodically checks whether tracking has stayed near one spot, sharing startTime and the first
 * and last fixes with the tracker. While paused or inactive the idle clock keeps restarting; after
 * five idle minutes the app closes through closeAppForIdle.
 */
package app.navigation.tracking

import android.content.Context
import android.location.LocationManager
import app.config2.ConfigAccess
import app.settings.AppSettingsAccessor
import app.state.HmpState
import java.util.TimerTask
import nl.talririx.TalririxApplication.Companion as TalririxApplication

/**
 * TimerTask with the responsability for closing the app if the tracking is inactive
 */
internal class LocationCheckTask constructor(private val tracker: AbstractGpsTrackingTask) : TimerTask() {

	override fun run() {
		if (HmpState.pauseFlag || !TalririxApplication.isActive()) {
			tracker.startTime = System.currentTimeMillis()
			return
		}

		val firstLocation = tracker.firstLocation
		val lastLocation = tracker.lastLocation
		// Movement over 50 metres restarts the idle clock and makes the latest fix the new anchor.
		if (firstLocation != null && lastLocation != null && firstLocation.distanceTo(lastLocation) > 50) {
			tracker.startTime = System.currentTimeMillis()
			tracker.firstLocation = tracker.lastLocation
		}

		val currentTime = System.currentTimeMillis()
		val delta = currentTime - tracker.startTime
		tracker.onTick()

		// idle for at least five minutes
		if (delta >= 300000) {
			// Closing needs auto-close enabled, GPS on and no active report.
			if ((ConfigAccess.getServiceProvider() as AppSettingsAccessor).isAutoCloseEnabled(tracker.context)) {
				val locationService = tracker.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

				if (locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					if (!tracker.hasActiveReport) {
						tracker.closeAppForIdle()
						return
					}
				}
			}
			// Otherwise the clock restarts, so a blocked close is retried only after another five
			// minutes.
			tracker.startTime = System.currentTimeMillis()
		}
	}
}
