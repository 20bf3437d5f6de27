package app.route.search

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.GoogleMap

/**
 * Once the camera has come to rest (no move for half a second), asks for what lies around its
 * target, as the map does for the destination when it has loaded.
 */
class CameraIdleListener(private val fragment: RouteSelectFragment) : GoogleMap.OnCameraMoveListener {
    private val handler = Handler(Looper.getMainLooper())

    override fun onCameraMove() {
        // Every move cancels the pending request, so only the last move fires, 500 ms after it.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // With no camera position yet, nothing is requested.
            val target = fragment.baseMapFragment.mapManager.cameraPosition?.target ?: return@postDelayed
            // The fragment may have been detached during the delay.
            if (fragment.isAdded) {
                fragment.scheduleLocationUpdate(Location("").apply {
                    latitude = target.latitude
                    longitude = target.longitude
                })
            }
        }, 500)
    }
}
