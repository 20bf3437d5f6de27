/*
 * Holds a monitoring event's location, start time and optional id and heading; the short
 * constructor leaves both optional values null.
 */
package landeto.cits.sdk.core.model.request

import android.location.Location

data class MonitoringEvent @JvmOverloads constructor(
        val id: String?,
        val location: Location,
        val startTime: Long,
        val heading: Int? = null
) {
    constructor(location: Location, startTime: Long) : this(id = null, location = location, startTime = startTime, heading = null)
}
