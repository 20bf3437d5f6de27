/*
 * Displays one stored trip on a map. onCreate loads the trip chosen by the intent's ID into the
 * view model, observes it, and requests the map asynchronously. onMapReady then draws either a
 * fallback marker or the trip's start and end markers, route polyline and camera shortcuts,
 * depending on whether the trip has a route at that moment. Separate observer, listener and
 * callback classes reach the private trip and map through the companion accessors, and call back
 * into addMarker and zoomToRoute. A night-mode bus subscription is held only between onResume and
 * onPause.
 */
package nl.talririx.tripregistration

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView

import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import java.util.ArrayList

import lu.rtl.newmedia.rtltrafic.R

import app.core.applyMapStyle
import app.config.contract.AppUtils
import app.state.HmpState
import app.model.NavigationButton
import app.trip.BackButtonListener
import app.trip.MapLoadedListener
import app.trip.MapPaddingListener
import app.trip.Trip
import app.trip.TripDetailMapCallback
import app.trip.TripDetailObserver
import app.trip.TripViewModel

import nl.talririx.controllers.activities.base.BaseActivity
import nl.talririx.views.nightmode.NightmodeImageView
import unnamed.MapCameraClickListener

/**
 * Shows a single registered trip on a map
 */
class TripDetailActivity : BaseActivity(), OnMapReadyCallback {

    private var viewModel: TripViewModel? = null
    private var trip: Trip? = null
    private var map: GoogleMap? = null
    /**
     * Kept so a later onMapReady call can remove the previously drawn route before drawing again.
     */
    private var routePolyline: Polyline? = null

    /**
     * Markers added through addMarker, kept so onMapReady can remove them from the map before
     * redrawing.
     */
    private var markers: ArrayList<Marker> = ArrayList()

    var mapFragment: SupportMapFragment? = null

    override fun onMapReady(map: GoogleMap?) {
        this.map = map
        // Clears the route from an earlier call so that redrawing does not stack polylines.
        routePolyline?.remove()

        findViewById<CardView>(R.id.activityTripDetailCardView).addOnLayoutChangeListener(MapPaddingListener(map))

        map?.let {
            it.applyMapStyle(this, HmpState.nightModeActive)
        }

        markers.forEach {
            it.remove()
        }

        // TextUtils.isEmpty treats null as empty, so a trip that is not set yet, or one without a
        // route, lands in the fallback branch.
        if (TextUtils.isEmpty(trip?.route)) {
            val myLatLng = LatLng(52.0394,5.5505)
            // Fallback marker at fixed coordinates, titled with the talririx_HQ string.
            addMarker(myLatLng, getString(R.string.talririx_HQ), R.drawable.pin_police_favorites)
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(52.0394,5.5505),350F))
        } else {
            // The map-loaded listener is registered only when there is a route to show.
            map?.setOnMapLoadedCallback(MapLoadedListener(this))

            // addMarker ignores a null point, so a trip without a first or last point simply gets
            // no marker for that end.
            addMarker(trip?.firstPoint(), getString(R.string.tripregistration_start), R.drawable.pin_user)
            addMarker(trip?.lastPoint(), getString(R.string.tripregistration_end), R.drawable.pin_destination)

            val latLngStart = trip?.firstPoint()
            val latLngEnd = trip?.lastPoint()

            // The start and end images each get a listener built with index 0 or 1 and the point
            // captured above.
            findViewById<NightmodeImageView>(R.id.activityTripDetailRoutestartImage).setOnClickListener(MapCameraClickListener(0,this,latLngStart))
            findViewById<NightmodeImageView>(R.id.activityTripDetailRouteEndImage).setOnClickListener(MapCameraClickListener(1, this, latLngEnd))

            val locations = trip?.decodeRoute()
            // The decoded points become one blue polyline, and the reference is kept so the next
            // redraw can remove it.
            routePolyline = this.map?.addPolyline(PolylineOptions().color(Color.BLUE).addAll(locations))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_detail)

        // The map arrives later in onMapReady, so nothing in onCreate touches the map directly.
        mapFragment = supportFragmentManager.findFragmentById(R.id.activityTripDetailMap) as SupportMapFragment
        mapFragment?.getMapAsync(this)

        /* Actionbar setup */
        setSupportActionBar(findViewById(R.id.activityTripregistrationToolbar))
        supportActionBar?.let {
            it.setTitle("")
            it.setDisplayHomeAsUpEnabled(true)
            // The when subject is the constant BACK, so the arrow-back drawable is the one set.
            it.setHomeAsUpIndicator(when (NavigationButton.BACK) {
                NavigationButton.HAMBURGER_EASTER_EGG -> R.drawable.ic_hamburger_emoji
                NavigationButton.HOME -> R.drawable.ic_menu
                NavigationButton.BACK -> R.drawable.ic_arrow_back
                NavigationButton.CLOSE -> R.drawable.ic_action_close
                NavigationButton.NIGHTMODE_BACK -> R.drawable.ic_arrow_back_black
                NavigationButton.NIGHTMODE_CLOSE -> R.drawable.ic_close_black
            })
        }
        findViewById<Toolbar>(R.id.activityTripregistrationToolbar).setNavigationOnClickListener(BackButtonListener(this))

        viewModel = ViewModelProviders.of(this).get(TripViewModel::class.java)

        /* Get the tripID that show be loaded from the intent, send it to the model so it will be loaded */
        val tripID = intent.getLongExtra(this.getString(R.string.tripregistration_tripID), 0)
        if (tripID > 0) {
            viewModel?.let {
                it.setCurrentTrip(it.getTripById(tripID))
            }
        }
        // Dropping this activity's existing observers first keeps a single TripDetailObserver
        // registered for it.
        viewModel?.getCurrentTrip()?.let {
            it.removeObservers(this)
        }

        /* Observe the current Trip */
        viewModel?.getCurrentTrip()?.let {
            it.observe(this, TripDetailObserver(this))
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the subscription added in onResume, so night-mode updates reach this screen
        // only while it is resumed.
        unsubscribeToAll()
    }

    override fun onResume() {
        super.onResume()

        /* Subscribe to changes in nightmode state */
        val subscription = AppUtils.Helpers.getNightmodeBus().subscribe(TripDetailMapCallback(this))
        addSubscription(subscription)
    }

    /* Adds a marker with the given title and icon to the map */
    fun addMarker(latLng: LatLng?, text: String, iconRes: Int) {
        // A null point or a map not yet ready adds nothing, and only markers returned by the map
        // are tracked.
        if (latLng != null) {
            val marker = map?.addMarker(MarkerOptions().position(latLng).title(text).icon(BitmapDescriptorFactory.fromResource(iconRes)))

            marker?.let {
                markers.add(it)
            }
        }
    }

    /* Zooms the camera so that all given route points are visible */
    fun zoomToRoute(routePointList: ArrayList<LatLng>?) {
        // Callers must supply at least one point: with a null or empty list the builder stays
        // empty and build() throws IllegalStateException.
        val latlngBounds = LatLngBounds.Builder()

        routePointList?.forEach {
            latlngBounds.include(it)
        }

        // 150 is the padding in pixels kept between the route bounds and the map edges.
        map?.animateCamera(CameraUpdateFactory.newLatLngBounds(latlngBounds.build(), 150))
    }

    /** Accessors for the observers and map callbacks of this screen, which are separate classes. */
    companion object {
        /**
         * Lets a separate class read the trip this screen currently shows.
         */
        @JvmStatic
        fun getTrip(activity: TripDetailActivity): Trip? = activity.trip

        @JvmStatic
        fun setTrip(activity: TripDetailActivity, trip: Trip?) {
            activity.trip = trip
        }

        @JvmStatic
        fun getMap(activity: TripDetailActivity): GoogleMap? = activity.map

        /**
         * Forwards to zoomToRoute so the separate map callback classes can fit the camera to a
         * route.
         */
        @JvmStatic
        fun fitRouteBounds(activity: TripDetailActivity, routePointList: ArrayList<LatLng>?) {
            activity.zoomToRoute(routePointList)
        }
    }
}
