/*
 * Shows parking zones on a map hosted in a child map fragment, lets the user pick a zone by its
 * marker, and drives the license-plate panel and loading overlay around that choice. onViewCreated
 * attaches the map fragment and a map-loaded callback, onResume starts the location and
 * session-update streams, and onPause tears them down, so those lifecycle steps must run in that
 * order. Status codes arrive through onStateChanged, which hides or reworks the loader and selects
 * the marker of the chosen zone. selectedLocation, currentMarker and the two marker maps are the
 * shared state, read and changed by the selection, title, tooltip and license-plate methods.
 */
package app.parking.map2

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.callbacks.status.EmptyStatusCallback
import app.callbacks.status.ResultCode
import app.config.contract.AppUtils
import location.LocationBusesKt.getBusRealTime2
import app.navigation.checker.DimensionUtils
import app.report.util.ViewAnimUtils
import app.map.overlay3.MapState
import app.map.marker3.NoopMarkerClickListener
import app.map.marker3.NoopMarkerClickListener.instance as NoopMarkerClickListener
import app.model.SelectionState
import app.misc.Prefs
import app.parking.map.ReportInfoWindowAdapter
import app.dialog.parking.ParkingErrorDialog
import app.ui.base2.BaseFragment
import app.map.fragment.MapFragment
import app.map.fragment.MapScreenFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_parking_location_map.*
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment
import nl.talririx.services.parking.Parking4411Api
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.services.parking.bus4411Update
import nl.talririx.services.parking.model.common.Parking4411Location
import nl.talririx.services.parking.model.common.Parking4411Session
import rx.Subscription

/**
 * Receives result codes from the parking data load through onStateChanged, which is where most
 * visible state changes start.
 */
class ParkingMapFragment : BaseFragment(), EmptyStatusCallback {

    /**
     * Paired lookups between map markers and parking zones: selectMarker goes from marker to zone,
     * updateOverlay goes from the selected zone back to its marker.
     */
    val markerLocations = HashMap<Marker, Parking4411Location>()
    val locationMarkers = HashMap<Parking4411Location, Marker>()

    var lastLatLng: LatLng? = null

    /**
     * Null until a camera zoom is stored; updateZoomTooltip then hides the hint and
     * clearActiveSession treats null as zoom 0.
     */
    var zoomLevel: Float? = null

    /**
     * Built once per fragment instance, so onViewCreated adds it to the child manager only when it
     * is not already added.
     */
    val mapFragment: MapFragment = MapScreenFragment.newBuilder()
            .setHideButtons(true)
            .build()

    /**
     * The marker currently highlighted; selectMarker resets its alpha before a new marker replaces
     * it.
     */
    private var currentMarker: Marker? = null

    var zoomHintEnabled = true

    val licensePlateFragment = ParkingZoneLicensePlateFragment()
    /**
     * Becomes SELECTED when a stored recent plate decrypts to a non-empty value and is handed to
     * the plate panel in setupLicensePlateFragment.
     */
    var parkingState = SelectionState.NONE_AVAILABLE

    private var mapLoadedCallback: GoogleMap.OnMapLoadedCallback? = null

    var selectedLocation: Parking4411Location? = null

    /**
     * Non-null exactly while session updates are subscribed; startBusUpdates uses this to avoid a
     * second subscription and onPause nulls it again.
     */
    private var updateSubscription: Subscription? = null

    /**
     * Location stream subscription from onResume, kept separately so onPause can remove it from
     * the shared subscription list.
     */
    private var busSubscription: Subscription? = null

    var userLocation: Location? = null

    /**
     * Exposed as a plain field for Java callers; set by showLoader and cleared at the end of every
     * onStateChanged, and while true the zoom hint stays hidden.
     */
    @JvmField var loading = false

    /** Whether the parking data is still being loaded. */
    fun isLoading() = loading

    var userMarker: Marker? = null

    var parkingSession: Parking4411Session? = null

    /**
     * Guards attachMapListener and detachMapOverlay so the map state is applied or removed once;
     * onPause resets it so the state is applied again after resuming.
     */
    private var listenerAttached = false

    /**
     * Once set by startBusUpdates, the SUCCESS, REDRAW and fallback branches of the status
     * handling leave the overlay loader visible.
     */
    var loaderShown = false

    var mapInteractive = true

    lateinit var currentView: View

    var noMonthlyPass: Boolean = false

    var locationHintEnabled = true

    var fragmentReady = true

    /**
     * Each listener is created once so the same instance that was added to the map wrapper can
     * later be removed by identity.
     */
    private val licensePlateCallback = LicensePlateCallback(this)

    private val markerClickListener: GoogleMap.OnMarkerClickListener = MarkerClickListener(this)

    private val mapClickListener: GoogleMap.OnMapClickListener = MapClickListener(this)

    private val cameraMoveListener: GoogleMap.OnCameraMoveListener = CameraMoveListener(this)

    private val cameraIdleListener: GoogleMap.OnCameraIdleListener = IdleCameraListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<Parking4411Location>("parking_nearest_location")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_parking_location_map, container, false)
    }

    /**
     * Unhooks this fragment from the shared map wrapper; the marker click listener is replaced
     * with a no-op rather than cleared, and userMarker is dropped so updateUserMarker creates a
     * fresh one next time.
     */
    override fun onDestroyView() {
        userMarker = null

        mapFragment.baseMapWrapper.let {
            it.googleMap?.setOnMapClickListener(null)
            it.googleMap?.setOnMarkerClickListener(NoopMarkerClickListener)
            it.cameraMoveListeners.remove(cameraMoveListener)
            it.cameraIdleListeners.remove(cameraIdleListener)
        }

        super.onDestroyView()
    }

    /**
     * Starts session updates only when none are running, showing the overlay loader first; the
     * loader view is accessed without a null check, so the view must already exist.
     */
    fun startBusUpdates() {

        if (updateSubscription == null) {

            parkingOverlayLoader.visibility = View.VISIBLE

            loaderShown = true

            updateSubscription = bus4411Update.subscribe(ActiveSessionUpdate(this))
        }
    }

    override fun onPause() {
        // Clearing the shared subscriptions and nulling updateSubscription lets onResume and
        // startBusUpdates subscribe again without duplicates.
        subscriptions.clear()
        busSubscription?.let {
            unsubscribe(it)
        }

        updateSubscription?.unsubscribe()
        updateSubscription = null
        listenerAttached = false

        childFragmentManager.beginTransaction().remove(licensePlateFragment)


        super.onPause()


    }

    /**
     * Refreshes title and plates, then re-registers the marker click listener and restarts session
     * updates only if the map is already available.
     */
    override fun onResume() {
        super.onResume()
        updateTitle()

        loadLicensePlates()

        if (mapFragment.isAdded) {
            mapFragment.baseMapWrapper.markerClickListeners.add(markerClickListener)
            // The bus updates released in onPause start again once the map has loaded.
            if (mapFragment.baseMapWrapper.googleMap != null) {
                startBusUpdates()
            }
        }

        // The location subscription is stored both in the shared list and in busSubscription so
        // onPause can find it.
        val subscription = getBusRealTime2().subscribe(CurrentLocationAction(this))
        addSubscription(subscription)
        busSubscription = subscription
    }

    /**
     * Resets the view flags on every view creation, since the fragment instance and its map
     * fragment can outlive the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        currentView = view
        locationHintEnabled = true

        fragmentReady = true

        mapInteractive = true


        if (!mapFragment.isAdded) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.parkingMapFragmentContainer, mapFragment)
            transaction.commit()
        }

        mapFragment.baseMapWrapper.infoWindowAdapter = ReportInfoWindowAdapter(view.context)

        parkingZoneLicenseViewLayout.setOnTouchListener(NoTouchListener.INSTANCE)

        // The map-loaded callback is registered only while this fragment is attached, and is kept
        // in mapLoadedCallback.
        if (isAdded) {
            mapLoadedCallback = MapLoadedUpdater(mapFragment.baseMapWrapper, this).also {
                mapFragment.baseMapWrapper.addMapLoadedCallback(it)
            }
        }
    }

    /**
     * Both getTitle and updateTitle pick the action title once a zone is selected and the
     * zone-selection title otherwise.
     */
    override fun getTitle(): String {
        return if (selectedLocation != null) {
            getString(R.string.common_parking_action)
        } else {
            getString(R.string.parking_4411_select_zone_title)
        }
    }

    fun updateTitle() {
        activity?.setTitle(
                if (selectedLocation != null) {
                    getString(R.string.common_parking_action)
                } else {
                    getString(R.string.parking_4411_select_zone_title)
                }
        )
    }

    /**
     * SUCCESS and REDRAW rebuild the overlay; NO_USER_LOCATION either places the selected zone's
     * marker or turns the loader into a retry prompt; FAIL opens an error dialog when a context
     * exists; any other code only hides the loader. Every branch ends by clearing loading and
     * refreshing the zoom hint.
     */
    override fun onStateChanged(state: ResultCode) {

        when (state) {

            ResultCode.SUCCESS, ResultCode.REDRAW -> updateOverlay(false)
            ResultCode.NO_USER_LOCATION -> {

                selectedLocation?.let { location ->
                    parkingOverlayLoader?.visibility = View.GONE
                    addParkingMarker(location)

                } ?: run {
                    parkingOverlayLoaderTitle?.text = getString(R.string.route_no_location)
                    progressBar?.visibility = View.GONE
                    retryButton?.visibility = View.VISIBLE
                }
            }

            ResultCode.FAIL -> {
                val parkingMissingError = context?.let { ParkingErrorDialog(it, R.string.unfortunately_common, R.string.parking_4411_error_load_parking_data, onRetry = DismissDialogAction(it, this)) }
                parkingMissingError?.show()
            }

            else -> {

                if (!loaderShown) {
                    parkingOverlayLoader?.visibility = View.GONE
                }

            }


        }

        loading = false

        updateZoomTooltip()
    }

    /**
     * Puts the loader back into its busy state, undoing the retry layout that NO_USER_LOCATION
     * sets up.
     */
    fun showLoader() {
        loading = true
        parkingOverlayLoader?.visibility = View.VISIBLE
        parkingOverlayLoaderTitle?.text = getString(R.string.common_busy_with_loading)
        retryButton?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
    }


    /**
     * With no zone and no missing-pass flag the manual-input hint always shows; in every other
     * case it shows once, the preference is recorded, and later calls hide it.
     */
    fun updateManualInputTooltip() {

        if (isAdded) {
            if (selectedLocation == null && !noMonthlyPass) {
                manualInputTooltip?.visibility = View.VISIBLE
            } else {
                if (!Prefs.getBooleanPref(context, Prefs.parkingTooltipShown)) {
                    manualInputTooltip?.visibility = View.VISIBLE
                    Prefs.setBooleanPref(context, Prefs.parkingTooltipShown, true)
                } else {
                    manualInputTooltip?.visibility = View.GONE
                }
            }
        }
    }

    fun unsubscribe(subscription: Subscription) = removeSubscription(subscription)

    /** Looks a view of this screen up by id. */
    fun getViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Example: zoom 10 with hints on and not loading shows the hint; zoom 12, a null zoom or an
     * ongoing load hide it.
     */
    fun updateZoomTooltip() {
        if (isAdded) {
            val zoom = zoomLevel
            zoomInTooltip?.visibility = if (zoomHintEnabled && !loading && zoom != null && zoom < 11.5f) View.VISIBLE else View.GONE
        }
    }

    /**
     * If the selected zone already has a marker, selecting it ends the method early and neither
     * branch below runs.
     */
    private fun updateOverlay(fromBus: Boolean) {

        if (!loaderShown) {
            parkingOverlayLoader?.visibility = View.GONE
        }

        selectedLocation?.let { location ->
            locationMarkers[location]?.let { marker ->
                selectMarker(marker)
                return
            }
        }

        if (fromBus) {
            // The holder starts empty and receives the subscription only after subscribe returns,
            // so the action can later unsubscribe itself; an emission delivered during subscribe
            // sees null.
            val subscriptionRef = Ref.ObjectRef<Subscription?>()
            subscriptionRef.element = null
            val subscription = bus4411Update.subscribe(ParkingZoneUpdateAction(this, subscriptionRef))
            addSubscription(subscription)
            subscriptionRef.element = subscription

        } else {

            updateManualInputTooltip()

        }
    }

    /**
     * The previous marker is restored to full alpha, the new one is shown with its info window,
     * and selectedLocation becomes the zone mapped to it, or null for an unknown marker.
     */
    fun selectMarker(marker: Marker) {
        currentMarker?.alpha = 1.0f
        currentMarker = marker

        marker.alpha = 1.0f
        marker.isVisible = true
        marker.showInfoWindow()

        val location = selectedLocation
        selectedLocation = markerLocations[marker]

        // Passes the zone that was selected before this call so the layout update can compare old
        // and new.
        loadLicensePlates(location)

        updateManualInputTooltip()
        updateZoomTooltip()

    }

    /**
     * Builds a centred pin drawn above default markers, with the description as snippet or the
     * street name when it is null; currentMarker becomes null if no map is available yet.
     */
    fun addParkingMarker(location: Parking4411Location) {

        val marker = MarkerOptions().apply {
            position(location.toLatLng())
            icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_parking))
            title(location.b2c_code)
            anchor(0.5f, 0.5f)
            zIndex(1.0f)
            if (location.description != null) {
                snippet(location.description)
            } else {
                snippet(location.street_name)
            }
        }
        currentMarker = mapFragment.baseMapWrapper?.googleMap?.addMarker(marker)?.also {
            it.showInfoWindow()
        }

        zoomToUser()
    }

    /**
     * A stored recent plate that decrypts to non-null runs the layout update immediately, marking
     * SELECTED only when the plate is non-empty; otherwise plates are fetched for the customer and
     * the update runs from that callback. Nothing happens without a context.
     */
    fun loadLicensePlates(oldLocation: Parking4411Location? = null) {
        context?.let { ctx ->

            val result: () -> Unit = ParkingZoneLayoutUpdate(this, oldLocation)

            val recentPlate = Prefs.getStringPref(ctx, Prefs.recentLicensePlate)
            val recent = if (recentPlate.isNullOrEmpty()) null else AppUtils.Helpers.decrypt(recentPlate)
            if (recent != null) {
                if (recent.isNotEmpty()) {
                    parkingState = SelectionState.SELECTED
                }
                result.invoke()
            } else {
                Parking4411Api.getLicensePlatesForCustomer(ctx, callback = LicensePlateSelectAction(this, ctx, result))
            }

        }
    }

    /**
     * With a known user location the camera moves after the next layout pass; otherwise a one-shot
     * location subscription is made, using the same holder pattern as updateOverlay.
     */
    fun zoomToUser() {

        val location = userLocation
        if (location != null) {
            view?.let { ViewAnimUtils.runOnGlobalLayout(it, ParkingCameraMove(this, location)) }
        } else {
            val subscriptionRef = Ref.ObjectRef<Subscription?>()
            subscriptionRef.element = null
            val subscription = getBusRealTime2().subscribe(InitialLocationAction(this, subscriptionRef))
            addSubscription(subscription)
            subscriptionRef.element = subscription
        }
    }

    /**
     * Only acts when the service reports no active session: the selection is cleared and the old
     * marker stays visible only above zoom 16.5, so a null zoom counts as 0 and hides it.
     */
    fun clearActiveSession() {
        context?.let { ctx ->
            if (Parking4411Service.getInstance(ctx).activeParkingSession == null) {
                selectedLocation = null
                loadLicensePlates()
                currentMarker?.let { marker ->
                    marker.alpha = 1.0f
                    marker.isVisible = (zoomLevel ?: 0f) > 16.5f
                }
                currentMarker = null
                updateZoomTooltip()
            }

        }

    }

    fun zoomToLocation(location: Location) {
        view?.let { ViewAnimUtils.runOnGlobalLayout(it, ParkingCameraMove(this, location)) }
    }

    /**
     * Moves the existing user marker, or creates it on first use and after onDestroyView cleared
     * it.
     */
    fun updateUserMarker(location: Location) {
        val marker = userMarker
        if (marker != null) {
            marker.position = AppUtils.Helpers.toLatLng(location)
            marker.isVisible = true
        } else {
            userMarker = mapFragment.baseMapWrapper.addMarker(
                    MarkerOptions()
                            .position(AppUtils.Helpers.toLatLng(location))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_position_low_zoom_level))
                            .anchor(0.5f, 0.5f)
            )

        }
    }

    /**
     * Hands the map a state that stops following the user, enables parking mode and references
     * this fragment; the controller applies it only if present.
     */
    fun attachMapListener() {
        if (!listenerAttached) {

            val state: MapState = MapState().also {
                it.isFollowUser = false
                it.parking = this
                it.parkingMode = true;
            };

            mapFragment.mapCallbacks = state;
            mapFragment.controller?.applyState(state)

            listenerAttached = true
        }
    }

    /**
     * Removes the controller's cached overlay, if any, and allows attachMapListener to run again.
     */
    fun detachMapOverlay() {
        if (listenerAttached) {
            val controller = mapFragment.controller
            val cachedOverlay = controller.cachedOverlay
            if (cachedOverlay != null) {
                controller.overlays.remove(cachedOverlay)
            }

            listenerAttached = false

        }

    }

    /**
     * Pushes the current zone, selection state and callback into the plate panel before it
     * refreshes its zone code.
     */
    fun setupLicensePlateFragment() {
        with(licensePlateFragment) {
            setLocation(selectedLocation)
            setSelectionState(parkingState)
            setListener(licensePlateCallback)
            updateZoneCode()
        }
    }

    fun updateMapPadding() {
        val mapWrapper = mapFragment.baseMapWrapper
        mapLayout?.let {
            // Bottom padding equals the part of the layout covered by the panel: height 1000,
            // panel top 700 and translation 100 give 1000 - 800 = 200.
            mapWrapper.putPadding("padding", 0, 0, 0, it.height - (parkingZoneLicenseViewLayout.top + parkingZoneLicenseViewLayout.translationY.toInt()))
        }
    }

    fun initMapListeners() {
        mapFragment.baseMapWrapper?.let {
            it.setTrafficEnabled(false)
            it.setCamerasEnabled(false)
            it.setParkingEnabled(true)
            val mapWrapper = mapFragment.baseMapWrapper
            mapWrapper.markerClickListeners.add(markerClickListener)
            mapWrapper.cameraMoveListeners.add(cameraMoveListener)
            mapWrapper.cameraIdleListeners.add(cameraIdleListener)
            mapWrapper.mapClickListeners.add(mapClickListener)
        }
    }

    /**
     * A hidden view first jumps down by its own height so the spring brings it up to translation 0
     * from below.
     */
    fun slideUp(view: View) {
        if (view.visibility != View.VISIBLE) {
            view.translationY = view.height.toFloat()
        }
        view.visibility = View.VISIBLE
        val animation = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y)
        val spring = SpringForce()
        spring.dampingRatio = 0.7f
        spring.stiffness = 200.0f
        animation.spring = spring
        animation.addEndListener(TransitionEndListener(this, view))
        animation.animateToFinalPosition(0.0f)
    }

    fun slideDown(view: View, changed: Boolean = false, fullyHidden: Boolean = false) {
        val animation = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y)
        animation.addEndListener(ZoneCodeTransitionListener(view, this, changed, view, fullyHidden))
        val spring = SpringForce()
        spring.dampingRatio = 0.7f
        spring.stiffness = 200.0f
        animation.spring = spring
        // Fully hidden moves the panel down its whole height; otherwise OFFSET_PX stays visible,
        // so height 500 with OFFSET_PX 150 targets 350.
        animation.animateToFinalPosition(if (fullyHidden) view.height.toFloat() else view.height.toFloat() - OFFSET_PX)
    }

    companion object {

        /**
         * Computed once from DimensionUtils.toPx(60) and shared by every slideDown call.
         */
        val OFFSET_PX = DimensionUtils.toPx(60)
    }
}
