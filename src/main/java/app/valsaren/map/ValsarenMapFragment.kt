/*
 * Hosts the SDK map view: it binds the map controls, builds the overlay layers and tap listeners,
 * and routes report selection to a details function. onViewCreated ends setup in one of two ways.
 * If the SDK is ready it calls onSdkInitialized at once; otherwise it registers a state listener
 * and keeps it so it can be removed later. onStart resumes graphics and subscribes to drive state,
 * route updates, night mode and alternative routes. onDestroyView unregisters listeners,
 * deactivates the overlays and clears the active map view. Static companion functions expose
 * private members to Java listeners.
 */
package app.valsaren.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.contract.AppUtils as ConfigAppUtils
import app.dialog.report.ReportDetailsSheet
import app.config.contract.AppUtils
import app.event.bus.DriveStateEventBuses
import app.event.bus.RouteEventBuses
import app.factory.ContextWindowView
import app.map.overlay.OverlayManager
import n.a.f.j.a.parked.ParkedLocationLayer
import app.map.overlay.reports.ContextCitsParkingLayer
import app.map.overlay.reports.LbaCoordinateLayer
import app.mapscreen.listeners.BaseMapFragment
import app.mapscreen.listeners.DrivingModeCallback
import app.mapscreen.listeners.FollowNorthStateListener
import app.mapscreen.listeners.MapZoomListener
import app.mapscreen.listeners.ShowReportDetailsFunction
import app.mapscreen.listeners.RecenterClickListener
import app.mapscreen.listeners.RouteUpdateCallback
import app.mapscreen.listeners.SdkStateChangeHandler
import app.misc.AppVariant
import app.state.LocationState
import app.ui.map.MainMapFragment
import com.valsaren.sdk.Sdk
import com.valsaren.sdk.common.MapCoordinates
import com.valsaren.sdk.map.MapView
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.fmcore.views.map.MapFollowNorthButton
import nl.talririx.fmcore.views.map.MapFollowUserButton
import nl.talririx.fmcore.views.map.MapZoomButton
import nl.talririx.views.parking.ParkingMapLayout
import route.RouteProgress2 as RouteProgress
import timber.log.Timber
import app.state.HmpState
import nl.talririx.fmcore.data.model.reports.BaseReport

class ValsarenMapFragment : BaseMapFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_valsaren, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The three try blocks are separate, so a failure in one still lets the overlays be
        // deactivated and the active map view be cleared. Within a block, the steps after a
        // throwing call are skipped.
        try {
            mapView?.cameraController?.removeCameraMovementListener(cameraMovementListener)
            mapView?.removeMapTapListener(mapTapListener)
            Sdk.getInstance().positionManager!!.removePositionListener(positionListener)
            stateListener?.let {
                Sdk.getInstance().removeStateChangeListener(it)
                // Nulled so a later teardown does not try to remove the same listener again.
                stateListener = null
            }
        } catch (e: Exception) {
            Timber.e("ValsarenFragment onDestroyView: $e")
        }

        try {
            overlayManager?.deactivate()
        } catch (e: Exception) {
            Timber.e("ValsarenFragment onDestroyView: $e")
        }

        try {
            Sdk.getInstance().setActiveMapView(null)
        } catch (e: Exception) {
            Timber.e("ValsarenFragment onDestroyView: $e")
        }
    }

    override fun onStart() {
        super.onStart()
        // Drops any callbacks and messages still pending on uiHandler before graphics resume.
        uiHandler.removeCallbacksAndMessages(null)
        Sdk.getInstance().resumeGraphics()
        // Each subscription goes into subscriptions, and each subscriber receives this fragment.
        subscriptions.add(DriveStateEventBuses.getBusDriveStateChanged().subscribe(DrivingModeCallback(this)))
        subscriptions.add(RouteEventBuses.getBusUpdated().subscribe(RouteUpdateCallback(this)))
        subscriptions.add(ConfigAppUtils.Helpers.getNightmodeBus().subscribe(NightModeSubscriber(this)))
        subscriptions.add(RouteEventBuses.getBusAlternativeRoutes().subscribe(FasterRouteSubscriber(this)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapView = view.findViewById<View>(R.id.mapView) as MapView
        followUserButton = view.findViewById<View>(R.id.followUserButton) as MapFollowUserButton
        zoomButton = view.findViewById<View>(R.id.zoomButtons) as MapZoomButton
        followNorthButton = view.findViewById<View>(R.id.followNorthButton) as MapFollowNorthButton

        // Reading the lazy overlays here is what creates them. layerHandlers is filled before
        // OverlayManager is built with it below.
        layerHandlers += lbaOverlay
        layerHandlers += parkedCarOverlay

        // The parking layer joins only when the app variant supports parking.
        if (AppVariant.isParkingSupported()) {
            layerHandlers += parkingOverlay
        }

        mapTapListeners += mapListener

        val pms = ContextWindowView.getInstance(view.context)
        setPositionTracking(HmpState.nightModeActive)

        overlayManager = OverlayManager(view.context, layerHandlers).apply {
            onReportSelected = ShowReportDetailsFunction(this@ValsarenMapFragment) as (BaseReport) -> Unit
        }

        // Inserted at index 0, so mapTapListener comes ahead of mapListener, which was added
        // above.
        mapTapListeners.add(0, mapTapListener)
        followUserButton?.visibility = View.GONE
        followUserButton?.setOnClickListener(RecenterClickListener(this))
        followNorthButton?.setFollowNorthListener(FollowNorthStateListener(this))
        zoomButton?.setZoomEnabled(false)
        zoomButton?.setZoomListener(MapZoomListener(this))

        // followMode keeps its previous value when the button or its current mode is null.
        followNorthButton?.currentFollowMode()?.let { followMode = it }

        val lastLocation = LocationState.lastLocation

        val coordinates = if (lastLocation != null)
            MapCoordinates(lastLocation.latitude, lastLocation.longitude)
        else null

        // targetCoordinates stays null when there is no last known location.
        targetCoordinates = coordinates

        // If the SDK is already initialized, setup finishes now. Otherwise the handler is kept in
        // stateListener so onDestroyView can remove it.
        if (Sdk.getInstance().state == Sdk.State.INITIALIZED) {
            onSdkInitialized()
        } else {
            stateListener = SdkStateChangeHandler(this).also {
                Sdk.getInstance().addStateChangeListener(it)
            }
        }
    }

    override fun onRouteUpdate(routeProgress: RouteProgress?) {
        if (AppVariant.isTouringFlavor()) {
            followUserButton?.let {
                // Touring flavor only. With no route progress, the follow-user button is raised by
                // 76 dp, converted to pixels by dpToPx and negated. With progress, it goes back to
                // 0. showRoute runs in every flavor.
                it.translationY =
                    if (routeProgress == null) -AppUtils.Helpers.dpToPx(it.context, 76).toFloat()
                    else 0f
            }
        }
        showRoute()
    }

    /**
     * Each overlay is built on first use by a provider object that holds this fragment.
     * onViewCreated is where they are first read.
     */
    private val lbaOverlay: LbaCoordinateLayer by lazy(MapModuleProvider(this))
    private val parkingOverlay: ContextCitsParkingLayer by lazy(RouteServiceProvider(this))
    private val parkedCarOverlay: ParkedLocationLayer by lazy(NavigationServiceProvider(this))

    override fun onZoomChanged() {
        // also runs before schedule, so the previous followTask is cancelled and replaced, leaving
        // only the newest task pending. Example: zooms at 0 s and 3 s leave one task, which runs
        // at 8 s.
        timer.schedule(HideViewsTimerTask(this).also { followTask?.cancel(); followTask = it }, 5000)
    }

    /** Shows the map in the night or the day scheme. */
    fun setPositionTracking(nightMode: Boolean) {
        this.nightMode = nightMode
        setMapScheme()
    }

    /**
     * Does nothing unless the parent is a MainMapFragment whose view holds parkingMapLayout.
     * showParkingMapLayout below has the same guard but calls enableMapButton.
     */
    private fun hideParkingMapLayout() {
        (parentFragment as? MainMapFragment)?.view?.findViewById<ParkingMapLayout>(R.id.parkingMapLayout)
            ?.hideDashboard()
    }

    private fun showParkingMapLayout() {
        (parentFragment as? MainMapFragment)?.view?.findViewById<ParkingMapLayout>(R.id.parkingMapLayout)
            ?.enableMapButton()
    }

    /**
     * Created with the fragment, so it already exists when onViewCreated adds it to
     * mapTapListeners.
     */
    private val mapListener: MapTapHandler = MapTapHandler(this)
    @JvmField val stateHolder = ReportDetailsSheet()

    // The fragment's members in the static form the Java listeners call them.
    companion object {
        @JvmStatic fun hideParkingMapLayout(fragment: ValsarenMapFragment) = fragment.hideParkingMapLayout()
        @JvmStatic fun showParkingMapLayout(fragment: ValsarenMapFragment) = fragment.showParkingMapLayout()
        @JvmStatic fun setPositionTracking(fragment: ValsarenMapFragment, nightMode: Boolean) = fragment.setPositionTracking(nightMode)
    }
}
