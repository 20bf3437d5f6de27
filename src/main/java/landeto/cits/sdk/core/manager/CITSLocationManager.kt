/*
 * Delivers GPS fixes to one callback and fills in a bearing from accelerometer and magnetometer
 * data when a fix has none. With fine location permission, start begins GPS and sensor updates at
 * once. Without it, start polls every five seconds until the permission is granted. stop cancels
 * the polling, removes both listeners and drops the callback. Listener registration goes through
 * Anko's runOnUiThread. The sensors are released once a fix carries its own bearing and speed.
 */
package landeto.cits.sdk.core.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import androidx.core.content.ContextCompat

import landeto.cits.sdk.core.interfaces.CITSLocationProvider

import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.runOnUiThread

class CITSLocationManager(val context: Context) : CITSLocationProvider {

    @JvmField val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @JvmField val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @JvmField val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    @JvmField val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    /**
     * Stays -1 until the sensor listener first reports, so a fix without a bearing before then
     * gets -1.
     */
    @JvmField var sensorCalculatedBearing: Int = -1
    @JvmField var sensorBearingEventListener = CITSSensorBearingEventListener { bearing -> sensorCalculatedBearing = bearing }
    @JvmField var isSensorManagerRegistered: Boolean = false

    private var locationCallback: ((Location) -> Unit)? = null

    @JvmField var locationPermissionCheckTimer: Timer? = null

    @JvmField val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location?) {
            location?.let {
                // Once a fix has both bearing and speed, the sensors are unregistered. They are
                // not registered again until startCollectingLocations runs again, so later fixes
                // without a bearing reuse the last sensor value.
                if (it.hasBearing() && it.hasSpeed()) {
                    if (isSensorManagerRegistered) {
                        sensorManager.unregisterListener(sensorBearingEventListener)
                        isSensorManagerRegistered = false
                    }
                } else {
                    it.bearing = sensorCalculatedBearing.toFloat()
                }

                locationCallback?.invoke(it)
            }
        }
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * Callers check the fine location permission before calling this.
     */
    @SuppressLint("MissingPermission")
    fun startCollectingLocations() {
        context.runOnUiThread {
            // A minimum time of 0 and a minimum distance of 0 ask for every GPS fix the provider
            // produces.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, locationListener)
            // Sensor bearing is used while the location itself has no bearing
            sensorManager.registerListener(sensorBearingEventListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
            // Both sensors feed the same listener, which combines them into the bearing stored
            // above.
            sensorManager.registerListener(sensorBearingEventListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
            isSensorManagerRegistered = true
        }
    }

    fun startPermissionCheckTimer() {
        // Cancelling any earlier timer keeps two polling loops from running at once.
        locationPermissionCheckTimer?.cancel()

        locationPermissionCheckTimer = java.util.Timer().apply {
            // The task runs on the Timer's background thread; startCollectingLocations then posts
            // its registrations to the UI thread.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (isLocationPermissionGranted(context)) {
                        this@CITSLocationManager.startCollectingLocations()
                        // This cancels only the task; the Timer object stays in the field until
                        // stop cancels it.
                        cancel() // Stop this check once permission is granted
                    }
                }
            }, LOCATION_PERMISSION_CHECK_INTERVAL, LOCATION_PERMISSION_CHECK_INTERVAL)
        }
    }

    override fun start(locationCallback: ((Location) -> Unit)) {
        // The callback is stored before anything is posted, so it is already set when the first
        // fix arrives.
        this.locationCallback = locationCallback
        context.runOnUiThread {
            if (isLocationPermissionGranted(context)) {
                startCollectingLocations()
            } else {
                startPermissionCheckTimer()
            }
        }
    }

    override fun stop() {
        // Work is posted to the UI thread, so fixes already queued there can still reach the old
        // callback before it is cleared.
        context.runOnUiThread {
            locationPermissionCheckTimer?.cancel()
            locationPermissionCheckTimer = null
            locationManager.removeUpdates(locationListener)
            sensorManager.unregisterListener(sensorBearingEventListener)
            isSensorManagerRegistered = false
            locationCallback = null
        }
    }

    companion object {
        private const val TAG = "CITSLocationManager"
        /**
         * Used both as the first delay and as the period between permission checks.
         */
        private const val LOCATION_PERMISSION_CHECK_INTERVAL = 5000L // 5 seconds

        /**
         * Returns true if the fine location permission is granted, otherwise false.
         */
        fun isLocationPermissionGranted(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }
}
