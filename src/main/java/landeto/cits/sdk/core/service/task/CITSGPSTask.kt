/*
 * Takes location fixes from a custom or default provider and decides for each fix whether to
 * forward it over the WebSocket. A fix goes either as a raw GPS message to the OBU proxy or as a
 * CITS message carrying the session and provider id. A fix is sent when enough time has passed
 * since the last sent one, or when the speed rises or the heading turns past configured
 * thresholds. The time limit is either the battery-dependent default, refreshed by
 * checkBatteryLevel, or a custom interval set from a PositionRate message. The custom interval
 * lasts until its accumulated send time reaches its timeout, or until the task stops.
 */
package landeto.cits.sdk.core.service.task

import android.content.Context
import android.location.Location
import android.util.Log
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLocationProvider
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.manager.CITSLocationManager
import landeto.cits.sdk.core.manager.CITSPriorityManager
import landeto.cits.sdk.core.model.enums.OBUProxyMessageType
import landeto.cits.sdk.core.model.request.GPSPoint
import landeto.cits.sdk.core.model.response.special.PositionRate
import landeto.cits.sdk.core.utils.BatteryUtil
import landeto.cits.sdk.core.utils.BatteryUtil.INSTANCE as BatteryUtil
import landeto.cits.sdk.core.utils.CITSRuntimeInfo
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min
import org.json.JSONObject

class CITSGPSTask(
    context: Context,
    webSocketManager: CITSWebSocketManager
) : BaseCITSTask(context, webSocketManager) {

    override val TAG = "LocationCollection"

    companion object {
        const val INTERVAL = 1000L
        const val BATTERY_CHECK_INTERVAL_SECONDS = 10
        const val DEFAULT_SENDING_DELAY_MS = 3000
    }

    /**
     * Used only as the second fallback for providerId.
     */
    var servicePriority: CITSPriorityManager.Priority? = null

    // Location management
    private val defaultLocationProvider: CITSLocationProvider =
        CITSLocationManager(context)
    private var customLocationProvider: CITSLocationProvider? = null
    private var lastSentLocation: Location? = null
    /**
     * Holds 3000 ms until the first battery check replaces it with a configured value.
     */
    private var defaultSendingInterval = DEFAULT_SENDING_DELAY_MS
    /**
     * The same lambda is passed to every provider start.
     */
    private val locationCallback: (Location) -> Unit = { onLocationChanged(it) }

    // Custom sending interval support
    private var useCustomLocationSendingInterval = false
    private var customSendingIntervalMs: Long = 0
    private var customSendingIntervalTimeoutMs: Long = 0
    /**
     * Grows only by customSendingIntervalMs for each fix sent on the time rule, not by elapsed
     * time.
     */
    private var customSendingIntervalTimeoutCounter: Long = 0

    // Battery monitoring
    private var batteryCheckCounter = 0

    // FCD permission
    var isFcdAllowed: Boolean = true

    // Restart the location provider because we might want to install a new custom location provider
    private fun startCorrectLocationProvider() {
        // Both providers are stopped before one starts, so only one of them feeds
        // locationCallback.
        defaultLocationProvider.stop()
        customLocationProvider?.stop()

        // Prefer custom location provider if there is one
        val startedLocationProvider = customLocationProvider ?: defaultLocationProvider
        startedLocationProvider.start(locationCallback)
    }
    
    override fun onStart() {
        startCorrectLocationProvider()
        // Each one-second tick calls checkBatteryLevel, which acts only on every tenth call.
        scheduleAtFixedRate(::checkBatteryLevel, INTERVAL)
    }

    override fun onStop() {
        defaultLocationProvider.stop()
        customLocationProvider?.stop()
        resetCustomInterval()
    }

    fun checkBatteryLevel() {
        // Calls 1 to 9 return early, and the 10th evaluates and resets the counter, so the battery
        // is checked every 10 seconds.
        batteryCheckCounter++
        if (batteryCheckCounter < BATTERY_CHECK_INTERVAL_SECONDS) {
            return
        }

        defaultSendingInterval = try {
            // A battery level at or below the critical level selects the low-battery delay. Any
            // exception falls back to the default delay.
            if (BatteryUtil.getBatteryLevel(context) <=
                serviceConfiguration.serviceSettings.criticalBatteryLevel) {
                serviceConfiguration.serviceSettings.lowBatterySendingDelayMs
            } else {
                serviceConfiguration.serviceSettings.defaultSendingDelayMs
            }
        } catch (e: Exception) {
            e.printStackTrace()
            serviceConfiguration.serviceSettings.defaultSendingDelayMs
        }

        batteryCheckCounter = 0
    }

    fun setCustomLocationProvider(customLocationProvider: CITSLocationProvider?) {
        // The old custom provider is stopped before it is replaced. Passing null makes the default
        // provider the one started.
        this.customLocationProvider?.stop()
        this.customLocationProvider = customLocationProvider
        if (isRunning)  {
            // If the service is not running, location providers will be started automatically once the service starts
            startCorrectLocationProvider()
        }
    }

    fun handleCustomSendIntervalResponse(jsonObject: JSONObject) {
        try {
            val positionRate = PositionRate(jsonObject)
            // A rate below 1 is rejected and leaves any current custom interval in place.
            if (positionRate.rate < 1) {
                Log.e(TAG, "Invalid position rate received: " + positionRate.rate)
                return
            }

            useCustomLocationSendingInterval = true
            // Rate and timeout arrive in nanoseconds. For example, a rate of 500000000 becomes 500
            // ms and a timeout of 10000000000 becomes 10000 ms.
            customSendingIntervalMs = TimeUnit.NANOSECONDS.toMillis(positionRate.rate)
            customSendingIntervalTimeoutMs = TimeUnit.NANOSECONDS.toMillis(positionRate.timeout)
            // The timeout starts counting again from this response.
            customSendingIntervalTimeoutCounter = 0
        } catch (e: Exception) {
            Log.e(TAG, "Error", e)
        }
    }

    fun resetCustomInterval() {
        useCustomLocationSendingInterval = false
        customSendingIntervalTimeoutCounter = 0
    }

    fun onLocationChanged(location: Location) {
        synchronized(this) {
            // While FCD is not allowed, nothing is sent and the custom-interval timeout does not
            // advance.
            if (!isFcdAllowed) {
                return
            }

            // Check if we should send this location based on time and other criteria
            if (shouldLocationBeSentNow(location, lastSentLocation)) {
                // OBU Proxy
                if (webSocketManager.usingOBUProxy) {
                    webSocketManager.sendMessage(
                        GPSPoint.getGPSPositionString(location),
                        OBUProxyMessageType.GPS
                    )
                } else {
                    webSocketManager.sendMessage(
                        GPSPoint.generateCitsGPSPositionStr(
                            location,
                            serviceRegistration.sessionId,
                            providerId
                        ),
                        OBUProxyMessageType.CITS
                    )
                }

                // Update last sent location
                lastSentLocation = location
                // This records the wall-clock time of sending, not the time of the fix.
                CITSRuntimeInfo.lastSentLocationTimestamp = System.currentTimeMillis()
            }

            if (useCustomLocationSendingInterval) {
                // For example, with a 500 ms interval and a 10000 ms timeout, the custom interval
                // ends after 20 sends on the time rule.
                if (customSendingIntervalTimeoutCounter >= customSendingIntervalTimeoutMs) {
                    resetCustomInterval()
                }
            }
        }
    }

    /**
     * Determines if a location should be sent based on various criteria.
     *
     * @param location The current location
     * @param lastSentLocation The last sent location
     * @return true if the location should be sent, false otherwise
     */
    @Synchronized private fun shouldLocationBeSentNow(
        location: Location,
        lastSentLocation: Location?
    ): Boolean {
        // Always send if we have no previous location
        if (lastSentLocation == null) {
            CITSLogger.logDebug(TAG, "Sending location because no previous location was sent")
            return true
        }

        var result: Boolean
        // abs lets fixes with out-of-order times still be compared.
        val timeDiff = abs(location.time - lastSentLocation.time)

        result = if (useCustomLocationSendingInterval) {
            if (timeDiff >= customSendingIntervalMs) {
                // Sends triggered by speed or bearing skip this branch, so they never advance the
                // timeout.
                customSendingIntervalTimeoutCounter += customSendingIntervalMs
                CITSLogger.logDebug(TAG, "Sending location because custom send interval of $customSendingIntervalMs ms passed")
                true
            } else {
                false
            }
        } else {
            if (timeDiff >= defaultSendingInterval) {
                CITSLogger.logDebug(TAG, "Sending location because send interval of $defaultSendingInterval ms passed")
                true
            } else {
                false
            }
        }

        // Only a rise in speed triggers a send. For example, 10 m/s is 36 km/h and 13 m/s is 46.8
        // km/h. With a threshold of 10 km/h, 46.8 ≥ 46, so the fix is sent.
        if (!result && location.hasSpeed() && lastSentLocation.hasSpeed()) {
            // Convert speed from m/s to km/h (multiply by 3.6)
            val currentSpeedKmh = location.speed * 3.6
            val lastSentSpeedKmh = lastSentLocation.speed * 3.6

            if (currentSpeedKmh >= lastSentSpeedKmh + serviceConfiguration.serviceSettings.speedDiffKmH) {
                result = true
                CITSLogger.logDebug(TAG, "Sending location because speed threshold of " +
                        "${serviceConfiguration.serviceSettings.speedDiffKmH} kmh passed")
            }
        }

        if (!result && location.hasBearing() && lastSentLocation.hasBearing()) {
            // Calculate bearing difference, accounting for wraparound at 360 degrees
            val bearingDiff = location.bearing - lastSentLocation.bearing
            // For example, a last bearing of 350 and a current bearing of 10 give (−340+360)%360 =
            // 20 one way and (350−10+360)%360 = 340 the other way. The smaller value, 20, is
            // compared with headingDiff.
            val bearingDiffNormalized = (bearingDiff + 360) % 360
            val bearingDiffInverse = (lastSentLocation.bearing - location.bearing + 360) % 360

            // Use the smaller of the two possible differences
            val smallestBearingDiff = min(bearingDiffNormalized, bearingDiffInverse)

            if (smallestBearingDiff >= serviceConfiguration.serviceSettings.headingDiff) {
                result = true
                CITSLogger.logDebug(TAG, "Sending location because bearing threshold of " +
                        "${serviceConfiguration.serviceSettings.headingDiff} degrees passed")
            }
        }

        return result
    }

    /**
     * The registration's id comes first, then the priority's, then 0.
     */
    private val providerId: Long
        get() = serviceRegistration.providerId ?: servicePriority?.providerID ?: 0
}
