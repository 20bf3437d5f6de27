/*
 * Sets up the report map once it is ready. The map is stored on the fragment and centred on the
 * last known position at the fragment's zoom. All gestures and map controls are switched off. The
 * activity's gpsPath is copied into previousLocations, and the next, previous and continue buttons
 * are wired. Only after the map and previousLocations are assigned does it show the location at
 * selectedIndex and refresh the marker.
 */
package app.galbezo.map

import app.parking.map.ReportInfoWindowAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import app.state.LocationState
import nl.talririx.controllers.activities.report.ReportGalbeZoActivity
import unnamed.ReportGalbeZoClickListener

class ReportGalbeZoHolder(val fragment: ReportGalbeZoFragment, private val infoWindowAdapter: ReportInfoWindowAdapter) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        fragment.map = map

        LocationState.getLatLng()?.let {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(it, fragment.zoomLevel)))
        }

        map.setInfoWindowAdapter(infoWindowAdapter)
        // In the Maps SDK, turning on the my-location layer needs location permission to have been
        // granted.
        map.isMyLocationEnabled = true
        map.uiSettings.setAllGesturesEnabled(false)
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false

        val activity = fragment.activity as ReportGalbeZoActivity
        fragment.previousLocations = activity.gpsPath

        val nextButton = fragment.nextButton
        // The indices 0, 1 and 2 tell the shared listener class which button was pressed, and each
        // listener gets this holder.
        nextButton?.setOnClickListener(ReportGalbeZoClickListener(0, this))
        val previousButton = fragment.previousButton
        previousButton?.setOnClickListener(ReportGalbeZoClickListener(1, this))
        val continueButton = fragment.continueButton
        continueButton?.setOnClickListener(ReportGalbeZoClickListener(2, this))

        ReportGalbeZoFragment.showLocationAt(fragment, fragment.selectedIndex)
        ReportGalbeZoFragment.refreshMarker(fragment)
    }
}
