/*
 * Holds one alert raised at a user location and time; the short constructor assigns a random UUID
 * as its id and no description.
 */
package landeto.cits.sdk.core.model.request

import android.location.Location
import java.util.UUID

data class MonitoringAlert @JvmOverloads constructor(
    val id: String,
    val userLocation: Location,
    val timestamp: Long,
    val description: String? = null
) {
    constructor(userLocation: Location, timestamp: Long) : this(
        UUID.randomUUID().toString(),
        userLocation,
        timestamp,
        null
    )
}
