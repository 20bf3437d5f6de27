package landeto.cits.sdk.core.service.task

import android.content.Context
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.manager.CITSSensorManager
import landeto.cits.sdk.core.model.enums.OBUProxyMessageType
import landeto.cits.sdk.core.model.request.SensorData

/**
 * Samples motion sensors each second while enabled and sends the latest readings.
 */
class CITSSensorSamplingTask(
    context: Context,
    webSocketManager: CITSWebSocketManager,
) : BaseCITSTask(context, webSocketManager) {

    /**
     * Changing the value restarts the task; onStart stops it again when sampling is disabled.
     */
    var sensorSamplingEnabled = false
        set(value) {
            val hasChanged = field != value
            field = value
            if (hasChanged) {
                // Restart so that the new state takes effect
                restart()
            }
        }

    // Timing for interval data
    private var initialSensorDateTime: Long = 0

    // The Sensor manager is used to access the sensor data and perform caching
    private val sensorManager = CITSSensorManager(context)
    override val TAG = "MotionSensor"

    override fun onConfigurationChanged() {
        // Stops a running task once sampling is off; it does not start one when sampling turns on.
        if (isRunning && !sensorSamplingEnabled) {
            stop()
        }
    }
    
    override fun onStart() {
        // start has already marked the task running, so stop resets that and no job is scheduled.
        if (!sensorSamplingEnabled) {
            stop()
            return
        }

        // Start sensor sampling
        sensorManager.start()

        // Schedule data collection at the specific interval
        scheduleAtFixedRate(
            ::collectAndSendSensorData,
            period = SENSOR_SAMPLING_FREQUENCY
        )
    }

    override fun onStop() {
        sensorManager.stop()
    }

    /**
     * Collects sensor data using the CITSSensorManager and sends it over the WebSocket.
     */
    fun collectAndSendSensorData() {
        if (!sensorSamplingEnabled) {
            return
        }

        val sensorItems = sensorManager.getLastKnownSensorData()
        
        // Remember the timestamp of the first received sensor sample
        if (initialSensorDateTime == 0L && sensorItems.isNotEmpty()) {
            initialSensorDateTime = sensorItems[0].timestamp
        }

        val sensorStr = SensorData.generateSensorString(
            sensorItems,
            serviceRegistration.sessionId,
            initialSensorDateTime
        )

        webSocketManager.sendMessage(sensorStr, OBUProxyMessageType.CITS)
    }

    companion object {
        // Sampling frequency in ms
        const val SENSOR_SAMPLING_FREQUENCY = 1000L
    }
}
