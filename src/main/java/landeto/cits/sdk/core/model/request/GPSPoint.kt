/*
 * Builds JSON position messages from an Android Location, either a compact keyed form with
 * optional metadata or a VehiclePosition envelope wrapping a nested gpsPoint object. All entry
 * points live in the companion object: the overloads only fill in the two time offsets, each
 * defaulting to -1000 ms, and pass them to one builder, while the Str variants call that builder
 * and turn its result into text. The instance fields are plain mutable properties that these
 * builders neither read nor write.
 */
package landeto.cits.sdk.core.model.request

import android.location.Location
import android.util.Log
import landeto.cits.sdk.core.utils.DateHelper
import landeto.cits.sdk.core.utils.DateHelper.INSTANCE as DateHelper
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

class GPSPoint {

    var type: String? = null
    var latitude = 0f
    var longitude = 0f
    var speed = 0
    var dateTimeUnixMS: Long = 0
    var heading = 0f
    var vehicleID: String? = null
    var receivedDateTimeUnixMS: Long = 0
    var providerID = 0f
    var vehicleType = 0
    var version = 0f
    var hdop = 0
    var qbenchEnabled = false
    var engineState = 0

    companion object {

        const val TYPE = "GPSPoint"

        /**
         * Serializes the compact message; a non-null meta is nested under the metadata key as
         * given.
         */
        fun getGPSPositionString(location: Location, meta: JSONObject? = null): String {
            val message = getGPSPosition(location, meta).toString()
            return message
        }

        private fun getGPSPosition(location: Location, meta: JSONObject?): JSONObject {
            val message = JSONObject()
            // The timestamp comes from the helper's UTC clock, not from the location's fix time.
            message.put("ts", DateHelper.getTimestampUTC())
            message.put("lat", location.latitude)
            message.put("lon", location.longitude)
            message.put("spd", getSpeed(location))
            message.put("b", location.bearing.roundToInt())
            message.put("hdop", getHDOP(location))

            meta?.let {
                message.put("metadata", meta)
            }

            return message
        }

        /**
         * Derives an integer hdop from horizontal accuracy by dividing by 5 and truncating, e.g.
         * 12.0 gives 2; a location with no accuracy reports 1.
         */
        private fun getHDOP(location: Location): Int {
            return if (location.hasAccuracy()) {
                (location.accuracy / 5).toInt()
            } else {
                1
            }
        }

        /**
         * Converts m/s to km/h, truncates, then caps at 255, e.g. 20 m/s gives 72, while 80 m/s
         * gives 288 and is cut to 255.
         */
        private fun getSpeed(location: Location): Int {
            var spdKmph = (location.speed * 3.6).toInt()
            if (spdKmph > 255) {
                spdKmph = 255
            }
            return spdKmph
        }

        fun generateCitsGPSPosition(
            location: Location,
            uuid: String,
            providerId: Long
        ): JSONObject? {
            return generateCitsGPSPosition(location, uuid, providerId, -1000, -1000)
        }

        fun generateCitsGPSPosition(
            location: Location,
            uuid: String,
            providerId: Long,
            dateTimeOffsetMS: Long
        ): JSONObject? {
            return generateCitsGPSPosition(
                location,
                uuid,
                providerId,
                dateTimeOffsetMS,
                -1000
            )
        }

        /**
         * Single builder behind all position overloads; any JSONException while filling the
         * objects is logged and makes the whole result null.
         */
        fun generateCitsGPSPosition(
            location: Location,
            uuid: String,
            providerId: Long,
            dateTimeOffsetMS: Long = -1000,
            receivedOffsetMS: Long = -1000
        ): JSONObject? {
            val message = JSONObject()
            val citsPoint = JSONObject()

            try {
                message.put("type", "VehiclePosition")
                citsPoint.put("latitude", location.latitude)
                citsPoint.put("longitude", location.longitude)
                // Same km/h conversion as getSpeed, but with no 255 cap here.
                citsPoint.put("speed", (location.speed * 3.6).toInt())
                // The send time is the device clock plus the offset, so the default -1000 dates it
                // one second back, e.g. 1,700,000 becomes 1,699,000.
                citsPoint.put("dateTimeUnixMs", System.currentTimeMillis() + dateTimeOffsetMS)
                citsPoint.put("vehicleId", uuid)
                // The receive time comes from the location's fix time, shifted by its own separate
                // offset.
                citsPoint.put("receivedDateTimeUnixMs", location.time + receivedOffsetMS)
                citsPoint.put("providerId", providerId)
                // Version, vehicle type, bench flag and engine state are always sent as fixed
                // constants.
                citsPoint.put("version", 1)
                citsPoint.put("vehicleType", 0)
                citsPoint.put("gbenchEnabled", 0)
                citsPoint.put("engineState", 0)
                if (location.hasAccuracy()) {
                    citsPoint.put("hdop", (location.accuracy / 5).toInt())
                } else {
                    citsPoint.put("hdop", 1)
                }

                citsPoint.put("heading", location.bearing.roundToInt())
                message.put("gpsPoint", citsPoint)
                // The uuid appears twice, as vehicleId inside gpsPoint and as the top-level id.
                message.put("id", uuid)
            } catch (e: JSONException) {
                Log.e(TYPE, "Error", e)
                return null
            }

            return message
        }

        fun generateCitsGPSPositionStr(
            location: Location,
            uuid: String,
            providerId: Long
        ): String? {
            return generateCitsGPSPositionStr(location, uuid, providerId, -1000, -1000)
        }


        fun generateCitsGPSPositionStr(
            location: Location,
            uuid: String,
            providerId: Long,
            dateTimeOffsetMS: Long = -1000,
            receivedOffsetMS: Long = -1000
        ): String? {
            // A null from the builder passes through as null instead of a string.
            return generateCitsGPSPosition(
                location,
                uuid,
                providerId,
                dateTimeOffsetMS,
                receivedOffsetMS
            )?.toString()
        }

        fun generateCitsGPSPositionStr(
            location: Location,
            uuid: String,
            providerId: Long,
            dateTimeOffsetMS: Long
        ): String? {
            return generateCitsGPSPositionStr(
                location,
                uuid,
                providerId,
                dateTimeOffsetMS,
                -1000
            )
        }
    }
}
