/*
 * Gathers accelerometer and gyroscope readings into a buffer of SensorData pairs. On start it
 * registers itself for both sensors with a 10 ms sampling period, and on stop it unregisters. Each
 * event fills the matching empty slot of the newest entry, or starts a new entry if that slot is
 * taken, so readings pair up in the order they arrive. getLastKnownSensorData hands over the
 * buffer and replaces it with a fresh one, so each reading is returned once.
 */
package landeto.cits.sdk.core.manager

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import landeto.cits.sdk.core.model.request.SensorData
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.runOnUiThread

class CITSSensorManager(val context: Context) : SensorEventListener{
    @JvmField val sensorManager : SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    @JvmField val gyroscopeSensor : Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    @JvmField val accelerometerSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    companion object {
        // 1,000,000 µs / 100 = 10,000 µs, passed as the sampling period in microseconds, which
        // requests about 100 samples per second.
        @JvmField val POLLING_FREQUENCY = (TimeUnit.SECONDS.toMicros(1) / 100).toInt()
    }
    private var lastKnownSensorData: MutableList<SensorData> = mutableListOf()

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Intentionally empty
    }

    private fun handleAccelerometerEvent(event: SensorEvent) {
        val currentSensorData = lastKnownSensorData.lastOrNull()

        // Example: accel, gyro, accel gives entry1 {a, g} and then entry2 {a, empty}; two accel
        // events in a row also start a new entry, because the first slot is already filled.
        if (currentSensorData != null && currentSensorData.accelerometerData.isEmpty()) {
            // Stores a copy of the event's array.
            currentSensorData.accelerometerData = event.values.copyOf()
        } else {
            // The empty gyroscope array marks this slot as waiting for the next gyroscope event.
            val sensorData = SensorData(event.values.copyOf(), FloatArray(0))
            lastKnownSensorData.add(sensorData)
        }
    }

    private fun handleGyroscopeEvent(event: SensorEvent) {
        val currentSensorData = lastKnownSensorData.lastOrNull()

        // This mirrors the accelerometer path with the slots swapped.
        if (currentSensorData != null && currentSensorData.gyroscopeData.isEmpty()) {
            currentSensorData.gyroscopeData = event.values.copyOf()
        } else {
            val sensorData = SensorData(FloatArray(0), event.values.copyOf())
            lastKnownSensorData.add(sensorData)
        }
    }

    fun getLastKnownSensorData() : List<SensorData> {
        val data = lastKnownSensorData
        // The old list is returned and no longer written to; new events go into the fresh list.
        lastKnownSensorData = mutableListOf()

        return data
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            when (it.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    handleAccelerometerEvent(it)
                }
                Sensor.TYPE_GYROSCOPE -> {
                    handleGyroscopeEvent(it)
                }
            }
        }
    }

    fun start() {
        // No Handler is passed, so events are delivered on the main thread, and the buffer is
        // changed there.
        context.runOnUiThread {
            sensorManager.registerListener(this@CITSSensorManager, gyroscopeSensor, POLLING_FREQUENCY)
            sensorManager.registerListener(this@CITSSensorManager, accelerometerSensor, POLLING_FREQUENCY)
        }
    }

    fun stop() {
        context.runOnUiThread {
            // Unregistering without a sensor argument detaches this listener from both sensors at
            // once.
            sensorManager.unregisterListener(this@CITSSensorManager)
        }
    }
}
