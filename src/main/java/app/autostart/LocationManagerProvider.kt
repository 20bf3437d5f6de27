/*
 * Returns the system LocationManager each time it is invoked, fetched from the given auto-start
 * detection service.
 */
package app.autostart

import android.content.Context
import android.location.LocationManager
import nl.talririx.services.autostart.AutoStartDetectionService

class LocationManagerProvider(private val service: AutoStartDetectionService) : () -> LocationManager {
	override fun invoke(): LocationManager = service.getSystemService(Context.LOCATION_SERVICE) as LocationManager
}
