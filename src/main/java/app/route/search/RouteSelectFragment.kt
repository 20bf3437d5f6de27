/*
 * Lets the user choose one of several routes to a chosen destination, shows them on a map and
 * starts navigation on the selected one. updateViews asks ContextWindowView for routes from
 * LocationState.lastLocation, passing this fragment as the ListingCallback; onPlacesLoaded then
 * fills the shared fragments list that RoutePagerAdapter reads, selects the first route, and draws
 * route lines, duration balloons and the user and destination pins on baseMapFragment. routes,
 * selectedRoute and the marker lists are internal so the listener objects and the companion can
 * reach them. onViewCreated must run before any route result arrives, because it creates
 * routeAdapter, reportsOnRouteManager and destinationRepository, which are lateinit.
 */
package app.route.search

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.viewpagerindicator.CirclePageIndicator
import lu.rtl.newmedia.rtltrafic.R
import nl.talririx.controllers.activities.route.RouteActivity
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.views.ProgressButton
import nl.talririx.views.ShadowBarLayout
import nl.talririx.views.nightmode.NightmodeLinearLayout
import nl.talririx.views.nightmode.NightmodeRelativeLayout
import app.core.bus.NightmodeBus
import app.core.bus.OffStreetParkingBus
import app.config.contract.AppUtils.Helpers
import app.countries.DestinationType
import route.RouteProgress2
import app.reports.model.AnalyticsParam
import app.route.model.RouteResult
import markers.MarkerInfo
import routes.CalculateRouteRequest
import app.state.LocationState
import app.state.HmpState
import app.navigation.checker.DimensionUtils.dpToPx as dp
import app.data.database.DestinationRepository
import app.dialog.alert.StyledAlertDialog
import app.dialog.dismiss.AddRouteDialog
import app.core.getRouteErrorMessageRes
import app.model.RouteAction
import app.map.fragment.MapFragment
import app.map.fragment.MapScreenFragment
import app.map.polyline.PolylineGroup
import app.map.options.MapOptions
import app.map.marker2.ReportMarker
import app.misc.PrefKeys as AppSettings
import app.misc.AppVariant
import app.reports.ReportsOnRouteManager
import app.route.sheet.DestinationSheet
import app.route.sheet.DestinationSheetFragment
import app.listing.ListingCallback
import app.obnotix.DirectionNotification
import app.obnotix.DirectionNotification.factory as DirectionNotification
import app.factory.ContextWindowView
import app.ui.navigation.NavigationBaseFragment
import app.trip.statistics.StatisticsFragment

class RouteSelectFragment : NavigationBaseFragment(), ListingCallback {

    /**
     * Assigned only by setDestination, by the companion's presetDestination, and by the
     * saved-state restore in onCreateView; updateViews shows ERROR_OTHER when it is null.
     */
    var destination: Destination? = null
        private set

    /**
     * Read only in updateToolbar to choose the back menu over the close menu, so it must be set
     * before onStart rebuilds the toolbar.
     */
    var showBackButton: Boolean = false

    /**
     * When true, onPlacesLoaded leaves the start button without its progress click listener;
     * nothing in this class sets it.
     */
    var startRoutePending = false

    /**
     * Holds one duration balloon per route. redrawRouteMarkers removes and clears these before
     * rebuilding them, so the list always matches the last drawn routes; entries are nullable
     * because addMarker's result is stored as returned.
     */
    internal val routeMarkers: ArrayList<Marker?> = ArrayList()
    /**
     * This class fills neither this list nor routePins; it only exposes them through the companion
     * getters.
     */
    internal val pinMarkers: ArrayList<Marker> = ArrayList()
    internal val routePins: ArrayList<ReportMarker> = ArrayList()

    private var countDownTimer: CountDownTimer? = null
    /**
     * onStop stops the direction notification unless this is true; it is set only through
     * setRouteStarted.
     */
    internal var navigationStarted = false

    private lateinit var routeAdapter: RoutePagerAdapter

    private lateinit var reportsOnRouteManager: ReportsOnRouteManager
    private lateinit var destinationRepository: DestinationRepository

    /**
     * Created lazily by findCachedView and cleared in onDestroyView and clearCache, so views of a
     * destroyed layout are not handed out again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Built once in init, so the same map fragment instance is put back into mapContainer each
     * time onViewCreated runs.
     */
    internal val baseMapFragment: MapFragment

    internal var routes: List<RouteProgress2> = emptyList()
    /**
     * Pages of the ViewPager, read by RoutePagerAdapter. It starts with one StatisticsFragment
     * placeholder; every change must be followed by notifyDataSetChanged, which openFragment and
     * onSaveInstanceState do.
     */
    internal val fragments: MutableList<Fragment> = mutableListOf(StatisticsFragment())

    /**
     * Set to the first route on each successful result and replaced by the page listeners;
     * startNavigation passes it as is, even when null.
     */
    internal var selectedRoute: RouteProgress2? = null

    private var userLocationMarker: Marker? = null
    private var destinationMarker: Marker? = null

    /**
     * Runs the delayed LocationRouteRunnable; onStop removes all its callbacks, so a pending
     * location update never runs after the fragment stops.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    init {
        // The route screen hides the map's own buttons, the my-location button included.
        baseMapFragment = MapScreenFragment.newBuilder().setHideButtons(true).setForceShowMyLocationButton(false).build()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 with RESULT_OK is handled, and only when the extras hold a
        // Destination under "mDestination"; every other result is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            (data?.extras?.get("mDestination") as? Destination)?.let {
                // navigate is true here, so the new destination is saved and routes are
                // recalculated at once.
                setDestination(it, true)
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Map padding depends on orientation, so it is recomputed when the configuration changes.
        updatePadding()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Restored before the view exists so that updateViews in onStart can route to it again.
        savedInstanceState?.getParcelable<Destination>("destination")?.let { destination = it }
        return inflater.inflate(R.layout.fragment_select_route, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu action, known or not, first returns the start buttons to their idle state.
        resetStartButtons()

        when (item.itemId) {
            R.id.close -> activity?.finish()
            R.id.back -> activity?.onBackPressed()
            R.id.add -> {
                // The dialog reports its choice through DestinationSelectLambda; the current
                // destination, when there is one, is handed to it after show.
                val dialog = AddRouteDialog(context, destinationRepository)
                dialog.onDestinationSelected = DestinationSelectLambda(this)
                dialog.show()

                destination?.let {
                    dialog.destination = it
                }
            }
            R.id.dots -> {
                destination?.let { destination ->
                    val routeActionFragment: DestinationSheetFragment = when {
                        // Home and work destinations get the ROUTE_HOME_WORK sheet, all others the
                        // ROUTE sheet, the same split updateToolbar uses to choose between the
                        // dots and add menus.
                        destination.type == DestinationType.HOME.value || destination.type == DestinationType.WORK.value -> DestinationSheetFragment.newBuilder().setType(RouteAction.ROUTE_HOME_WORK).setDestination(destination).build()
                        else -> DestinationSheetFragment.newBuilder().setType(RouteAction.ROUTE).setDestination(destination).build()
                    }
                    routeActionFragment.listener = DestinationUpdateListener(this)
                    routeActionFragment.show(activity)
                }
            }
        }
        // Returns true for every item, so no menu selection is passed on to other handlers.
        return true
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // The pages are dropped and the adapter notified before saving, so no route page fragment
        // is saved; only the destination goes into the bundle, and routes are recalculated on the
        // next start.
        fragments.clear()
        routeAdapter.notifyDataSetChanged()
        outState.putParcelable("destination", destination)
    }


    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to this screen always requests fresh routes.
        updateViews()

        val activity = activity as? RouteActivity
        activity?.let {
            it.toolbar.setTitle(it.getString(R.string.common_routes))
            updateToolbar()
            it.toolbarShadow.visibility = View.GONE
        }

        // Both subscriptions are dropped by clearSubscriptions in onStop, so the bus callbacks
        // only arrive while the fragment is started.
        addSubscription(NightmodeBus.busNightmode.subscribe(::updatePageIndicatorColors))
        addSubscription(OffStreetParkingBus.busOffStreetParking.subscribe(ParkingMarkersConsumer(this)))
    }


    override fun onStop() {
        super.onStop()

        // Stops the wait for a location fix, so no route request begins after the fragment stops.
        countDownTimer?.cancel()

        val activity = activity as? RouteActivity
        activity?.let {
            it.toolbarShadow?.visibility = View.VISIBLE
        }

        uiHandler.removeCallbacksAndMessages(null)
        clearSubscriptions()

        // Leaving the screen without starting navigation also stops the direction notification.
        if (!navigationStarted) {
            context?.let {
                DirectionNotification.getInstance(it).stopNavigation()
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lateinit fields are assigned only when a context is present here; every later use of
        // them relies on this having run.
        context?.let {
            reportsOnRouteManager = ReportsOnRouteManager(it.applicationContext)
            destinationRepository = DestinationRepository(it)
        }

        // The checkbox gets the saved preference before its listener is attached, so this initial
        // state does not call onInstructionsToggled.
        findCachedView<AppCompatCheckBox?>(R.id.instructionsCheckBox)?.isChecked = AppSettings.enableNavigationDirections.get(view.context)
        findCachedView<AppCompatCheckBox?>(R.id.instructionsCheckBox)?.setOnCheckedChangeListener { _, isChecked ->
            onInstructionsToggled(isChecked)
        }

        findCachedView<LinearLayout?>(R.id.instructionsCheckBoxContainer)?.setOnClickListener {
            // Tapping the container toggles the checkbox, which then runs the same listener as a
            // direct tap.
            findCachedView<AppCompatCheckBox?>(R.id.instructionsCheckBox)?.toggle()
        }

        findCachedView<ProgressButton?>(R.id.startRouteButton)?.setOnClickListener {
            startNavigation()
        }

        routeAdapter = RoutePagerAdapter(this, childFragmentManager)

        findCachedView<ViewPager>(R.id.routeViewPager)!!.adapter = routeAdapter
        findCachedView<ViewPager>(R.id.routeViewPager)!!.setCurrentItem(0)
        findCachedView<ViewPager>(R.id.routeViewPager)!!.overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps up to 6 pages on each side of the current one alive, so resetStartButtons can
        // still reach the buttons of pages off screen.
        findCachedView<ViewPager>(R.id.routeViewPager)!!.offscreenPageLimit = 6

        // Stays invisible until a result with more than one route arrives.
        findCachedView<CirclePageIndicator>(R.id.circlePageIndicator)?.visibility = View.INVISIBLE
        findCachedView<CirclePageIndicator>(R.id.circlePageIndicator)?.setViewPager(
                findCachedView(R.id.routeViewPager), 0)
        findCachedView<ViewPager>(R.id.routeViewPager)!!.addOnPageChangeListener(RoutePageChangeListener(this))

        baseMapFragment.mapOptions = MapOptions().apply {
            showCompass = true
            showZoomControls = false
        }

        baseMapFragment.baseMapWrapper.readyListeners.add(CameraMoveListener(this))
        baseMapFragment.baseMapWrapper.mapClickListeners.add(MapClickListener(this))
        baseMapFragment.baseMapWrapper.cameraMoveListeners.add(CameraIdleListener(this))
        baseMapFragment.baseMapWrapper.cameraMoveStartedListeners.add(CameraMoveListener(this))

        // When the map already exists the callback runs at once; otherwise it is queued until the
        // map has loaded.
        val mapLoadedCallback = MapLoadedListener(this)
        if (baseMapFragment.baseMapWrapper.googleMap != null) {
            mapLoadedCallback.onMapLoaded()
        } else {
            baseMapFragment.baseMapWrapper.mapLoadedCallbacks.add(mapLoadedCallback)
        }

        // The commit is asynchronous, so the map fragment is attached after this method returns.
        childFragmentManager.beginTransaction().replace(R.id.mapContainer, baseMapFragment).commit()
    }


    private fun updateToolbar() {
        (activity as? RouteActivity)?.let {
            val toolbar = it.toolbar

            // Remove all menu items
            toolbar.clearLeftIcons()
            toolbar.clearRightIcons()

            // Set listener and inflate menu
            toolbar.setFragment(this)
            // The left menu is always rebuilt, while the right menu is added only when there is a
            // destination.
            toolbar.inflateLeftMenu(if (showBackButton) R.menu.a_menu_back else R.menu.menu_close)

            destination?.let {
                if (it.type == DestinationType.HOME.value || it.type == DestinationType.WORK.value) {
                    toolbar.inflateRightMenu(R.menu.a_menu_dots)
                } else {
                    toolbar.inflateRightMenu(R.menu.a_menu_add)
                }
            }
        }
    }


    internal fun updateViews() {
        // The footer slides away while routes are being loaded.
        animateFooter(false)

        // In portrait a statistics page fills the pager as a placeholder; in landscape the loader
        // view is shown instead.
        if (Helpers.isPortrait(context)) {
            openFragment(listOf(StatisticsFragment()))
        } else {
            findCachedView<NightmodeLinearLayout?>(R.id.loaderView)?.visibility = View.VISIBLE
        }

        // Emitting null clears the route lines of the previous request.
        Helpers.getRouteLinesBus().subject.onNext(null)

        // A missing destination, or one without a location, ends the request with ERROR_OTHER.
        val location = destination?.toLocation() ?: return showError(RouteResult.ERROR_OTHER)

        val lastLocation = LocationState.lastLocation
        // Without a known position the 10 second timer, ticking every second, is restarted instead
        // of sending a request; any earlier timer is cancelled first, so only one runs.
        if (lastLocation == null) {
            countDownTimer?.cancel()
            countDownTimer = RouteLocationTimer(this, 10000L, 1000L).start()
            return
        }

        context?.let {
            // The origin is the last known position and the destination its coordinates; the name
            // falls back to "" and the request id to 0 when the destination has no database id.
            // This fragment receives the outcome through the ListingCallback methods below.
            ContextWindowView.getInstance(
                    it).calculateRoute(CalculateRouteRequest(lastLocation.latitude, lastLocation.longitude, location.latitude, location.longitude, "", destination?.name
                    ?: "").apply { requestId = destination?.dbId?.toInt() ?: 0 }, this,
                                       true)
        }

    }


    internal fun resetStartButtons() {
        (findCachedView<ProgressButton?>(R.id.startRouteButton) as? ProgressButton)?.resetState()
        fragments.forEach {
            if (it is RouteItemFragment) {
                (it.findCachedView(R.id.startRouteButton) as? ProgressButton)?.resetState()
            }
        }
    }


    internal fun startNavigation() {
        // NavigationStartCallback receives the outcome of the start.
        Helpers.startNavigation(context, selectedRoute, NavigationStartCallback(this))
    }


    private fun updatePadding() {
        // Paddings are kept by key; dropping this fragment's key and reapplying first keeps the
        // new values from adding to the old ones.
        baseMapFragment.baseMapWrapper.also {
            it.paddingsByKey.remove("RouteSelectPadding")
            it.updatePadding()
        }

        if (Helpers.isPortrait(context)) {
            // The values are converted from dp, for example 50 dp on top and 150 dp at the bottom
            // in portrait, against 80 dp at the bottom in landscape.
            baseMapFragment.baseMapWrapper.putPadding("RouteSelectPadding", 0, dp(
                    50), 0, dp(150))
        } else {
            baseMapFragment.baseMapWrapper.putPadding("RouteSelectPadding", 0, dp(
                    50), 0, dp(80))
        }
    }


    private fun redrawRouteMarkers() {
        // Removes the previous balloons from the map before the list is cleared and rebuilt.
        for (marker in routeMarkers) {
            marker?.remove()
        }
        routeMarkers.clear()
        context?.let {
            var polylines = ArrayList<PolylineGroup>()
            routes.forEachIndexed { i, route ->
                val selected = route == selectedRoute
                // Spreads the balloons along their routes so they do not overlap: with 3 routes
                // the offsets are 1/4, 2/4 and 3/4, and the second route with 200 points gets its
                // balloon at point 100. Since the offset stays below 1, markerPos is a valid index
                // as long as the route has points.
                val offset = (i + 1f) / (routes.size + 1f)
                val points = route.points
                val markerPos = (offset * points.size).toInt()

                // The selected route's polyline group is flagged so it can be drawn differently
                // from the others.
                polylines.add(PolylineGroup(route.polylines, selected))

                // Render the route label balloon into a bitmap for the marker icon
                val iconGenerator = IconGenerator(it)
                val pinView = LayoutInflater.from(it).inflate(R.layout.view_pin_route, null)
                (pinView.findViewById<View>(R.id.layout) as LinearLayout).background = ContextCompat.getDrawable(
                        it, if (selected) R.drawable.balloon_blue else R.drawable.balloon_white)
                val pinText = pinView.findViewById<View>(R.id.pin_text) as TextView
                pinText.text = Helpers.formatDuration(route, it)
                pinText.setTextColor(if (selected) Color.WHITE else ContextCompat.getColor(
                        it, R.color.primaryColor))
                // With no generator background, only the balloon drawable of the inflated view
                // shows in the icon.
                iconGenerator.setBackground(null)
                iconGenerator.setContentView(pinView)

                // The anchor puts the point near the balloon's bottom tip, and a z-index of 1
                // keeps the balloons above markers at the default z-index of 0.
                routeMarkers.add(
                        baseMapFragment.baseMapWrapper.addMarker(MarkerOptions().icon(
                                BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())).title(
                                "Route").position(
                                points[markerPos]).anchor(0.5f, 0.9f).zIndex(1f)))
            }

            // Publishes all route lines at once on the route lines bus.
            Helpers.getRouteLinesBus().subject.onNext(polylines)

            baseMapFragment.baseMapWrapper.also { wrapper ->

                val builder = LatLngBounds.builder().also { builder ->
                    for (route in routes) {
                        for (point in route.points) {
                            builder.include(point)
                        }
                    }
                }
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 100)
                // When the map is not ready yet, the update is stored as pending instead of being
                // lost.
                wrapper.googleMap?.moveCamera(cameraUpdate) ?: run { wrapper.pendingCameraUpdate = cameraUpdate }

                updatePadding()
            }
        }
    }


    override fun onPlacesLoaded(response: RouteResult?, routes: List<RouteProgress2>?) {
        // A null response is handled like ERROR_OTHER.
        val result = response ?: RouteResult.ERROR_OTHER

        when {
            // Success with no routes is shown as ERROR_NO_ROUTES_FOUND; any other result goes to
            // showError unchanged.
            result == RouteResult.SUCCESS && !routes.isNullOrEmpty() -> {
                // A result arriving after the fragment was removed is dropped.
                if (!isAdded) {
                    return
                }

                findCachedView<NightmodeLinearLayout?>(R.id.loaderView)?.visibility = View.GONE
                this.routes = routes!!
                // One RouteItemFragment per route replaces the placeholder pages, each wired to
                // start navigation and to toggle instructions.
                this.openFragment(this.routes.map { route ->
                    RouteItemFragment().apply {
                        this.route = route
                        onStartRoute = StartRouteReference(this@RouteSelectFragment) as () -> Unit
                        onInstructionsToggle = ContextActionLambda(this)
                    }
                })

                // The first route is selected by default, which shows its reports and draws the
                // balloons.
                selectedRoute = routes[0]
                selectRoute(selectedRoute)

                // The first page is resumed directly here.
                fragments.getOrNull(0)?.onResume()

                // The indicator is only useful when there is more than one page.
                findCachedView<CirclePageIndicator>(R.id.circlePageIndicator)?.visibility = if (routes.size > 1) View.VISIBLE else View.INVISIBLE
                updatePageIndicatorColors(HmpState.nightModeActive)
                animateFooter(true)

                // Old pins are removed first, so repeated results do not leave duplicates on the
                // map.
                userLocationMarker?.remove()
                destinationMarker?.remove()

                // The user pin is added only when LocationState has a position.
                LocationState.getLatLng()?.also { latLng ->
                    userLocationMarker = baseMapFragment.baseMapWrapper.addMarker(
                            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(
                                    R.drawable.pin_user)).position(latLng))
                }

                updatePadding()

                destination?.also { location ->
                    location.toLocation()?.also {
                        destinationMarker = baseMapFragment.baseMapWrapper.addMarker(
                                MarkerOptions().icon(BitmapDescriptorFactory.fromResource(
                                        R.drawable.pin_destination)).position(Helpers.toLatLng(it)))
                    }
                }

                if (!startRoutePending) {
                    findCachedView<ProgressButton?>(R.id.startRouteButton)?.setOnProgressClickListener(StartRouteRunnable(this))
                }

                // selectRoute has already drawn once; this pass rebuilds the balloons and refits
                // the camera after the pins and padding are in place.
                redrawRouteMarkers()
            }
            result == RouteResult.SUCCESS -> showError(RouteResult.ERROR_NO_ROUTES_FOUND)
            else -> showError(result)
        }
    }


    override fun onRoutesLoaded(response: RouteResult?, places: List<MarkerInfo>?) {
        // Results are dropped when the fragment is not added and always for the custom variant.
        if (!isAdded || AppVariant.isCustomVariant()) {
            return
        }

        // The markers are updated on the UI thread, where map markers must be changed.
        activity?.runOnUiThread(MarkerUpdateTask(this, places))
    }


    internal fun onInstructionsToggled(enabled: Boolean) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The warning appears only the first time instructions are turned off, because the flag is
        // written false before the dialog opens; turning them on never shows it.
        if (preferences.getBoolean("should_show_navigation_popup", true) && !enabled) {
            preferences.edit().putBoolean("should_show_navigation_popup", false).apply()
            context?.let {
                StyledAlertDialog(it).apply {
                    setTitle(R.string.alert_watch_out_alt)
                    setMessage(R.string.navigation_disable_instructions_popup)
                    setPositiveButton(R.string.action_ok, CancelDialogClickListener.INSTANCE)
                    showAndStyle()
                }
            }
            Helpers.logEvent("route - navigation - instruction - warning")
        }
        // Each toggle is logged with value "true" or "false".
        Helpers.logEventWithParams("route - navigation - instructions - active - toggle",
                *arrayOf(AnalyticsParam("value", enabled.toString())))
        context?.let {
            AppSettings.enableNavigationDirections.set(it, enabled)
        }
        // After the preference changes the start buttons return to their idle state.
        resetStartButtons()
    }


    internal fun selectRoute(route: RouteProgress2?) {
        // Reports are shown only for a non-null route, but the balloons are redrawn and the
        // buttons reset in either case.
        if (route != null) {
            reportsOnRouteManager.showReportsOnRoute(baseMapFragment.baseMapWrapper, route, RouteMarkerClick)
        }
        redrawRouteMarkers()
        resetStartButtons()
    }


    internal fun showError(response: RouteResult) {
        // Errors arriving after the fragment was removed are dropped.
        if (!isAdded) {
            return
        }

        findCachedView<NightmodeLinearLayout?>(R.id.loaderView)?.visibility = View.GONE

        // In portrait the error is shown as a pager page with a retry action; in landscape as a
        // dialog offering retry or close.
        if (Helpers.isPortrait(context)) {
            openFragment(listOf(RouteErrorFragment().apply {

                calculateRouteResponse = response
                retryAction = StartRouteAction(this@RouteSelectFragment, response)
            }))
        } else {
            context?.let {
                StyledAlertDialog(it).apply {
                    setTitle(R.string.oops)
                    setMessage(response.getRouteErrorMessageRes())

                    setPositiveButton(R.string.common_try_again, RetryDialogClickListener(this@RouteSelectFragment,
                            response))
                    setNegativeButton(R.string.action_close, FinishDialogClickListener(this@RouteSelectFragment,
                            response))
                    showAndStyle()
                }
            }
        }
    }


    private fun animateFooter(visible: Boolean) {
        // Showing moves the footer down by its own measured height, then slides it back to 0 over
        // 500 ms; a footer measured at 300 pixels starts at 300. The shadow copies the footer's
        // offset on every animation frame.
        if (visible) {
            findCachedView<View>(R.id.footerContainer)!!.translationY = findCachedView<View>(R.id.footerContainer)!!.measuredHeight.toFloat()
            findCachedView<ShadowBarLayout?>(R.id.footerShadow)?.translationY = findCachedView<View>(R.id.footerContainer)!!.translationY
            findCachedView<View>(R.id.footerContainer)!!.visibility = View.VISIBLE
            findCachedView<ShadowBarLayout?>(R.id.footerShadow)?.visibility = View.VISIBLE
            findCachedView<View>(R.id.footerContainer)!!.animate().setUpdateListener {
                findCachedView<ShadowBarLayout?>(R.id.footerShadow)?.translationY = findCachedView<View>(R.id.footerContainer)!!.translationY
            }.translationY(0f).setDuration(500).start()
        } else {
            // Hiding slides the footer down by the footer view's height, or by the container's own
            // height when that view is missing.
            findCachedView<View>(R.id.footerContainer)!!.animate().setUpdateListener {
                findCachedView<ShadowBarLayout?>(R.id.footerShadow)?.translationY = findCachedView<View>(R.id.footerContainer)!!.translationY
            }.translationY(
                    (findCachedView<NightmodeRelativeLayout?>(R.id.footer)?.measuredHeight
                            ?: findCachedView<View>(R.id.footerContainer)!!.measuredHeight).toFloat()).setDuration(
                    500).start()
        }
    }


    private fun updatePageIndicatorColors(nightMode: Boolean) {
        // Night mode uses lighter stroke and fill colors than day mode.
        findCachedView<CirclePageIndicator?>(R.id.circlePageIndicator)?.setStrokeColor(if (nightMode) Color.parseColor(
                "#ffffff") else Color.parseColor("#4b171f2c"))
        findCachedView<CirclePageIndicator?>(R.id.circlePageIndicator)?.setFillColor(if (nightMode) Color.parseColor(
                "#4bffffff") else Color.parseColor("#4b171f2c"))
    }


    private fun openFragment(list: List<Fragment>) {
        // Replaces all pages, notifies the adapter and returns to the first page.
        fragments.clear()
        fragments.addAll(list)
        routeAdapter.notifyDataSetChanged()
        findCachedView<ViewPager>(R.id.routeViewPager)!!.setCurrentItem(0)
    }


    @JvmOverloads
    fun setDestination(destination: Destination, navigate: Boolean = false) {
        this.destination = destination

        // A destination without a location only skips the delayed location update.
        destination.toLocation()?.also {
            scheduleLocationUpdate(it)
        }

        updateToolbar()
        destinationRepository.saveDestination(destination)
        if (navigate) {
            updateViews()
        }
    }


    internal fun scheduleLocationUpdate(location: Location) {
        // Only the custom variant schedules the update, 500 ms later; onStop discards it if it has
        // not run yet.
        if (AppVariant.isCustomVariant()) {
            uiHandler.postDelayed(LocationRouteRunnable(this, location), 500)
        }
    }


    override fun clearCache() {
        viewCache?.clear()
    }


    /**
     * Looks up views by id and caches them. It returns null while the fragment has no view, and a
     * lookup that found nothing is looked up again on the next call, since a cached null counts as
     * a miss.
     */
    fun <T : View?> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }

        var result: View? = viewCache?.get(id)

        if (result == null) {
            val rootView = view ?: return null
            result = rootView.findViewById<View>(id)
            viewCache?.put(id, result)
        }

        return result as? T
    }


    /**
     * This screen has no title of its own; onStart sets the toolbar title directly.
     */
    override fun getTitle() = ""

    /** The view lookup in the form the Java listeners call it. */
    fun `_$_findCachedViewById`(id: Int): View? = findCachedView(id)

    /** The fragment's members in the static form the Java listeners call them. */
    companion object {
        /** Sets the destination of a fragment not shown yet, without saving or routing it. */
        @JvmStatic fun presetDestination(fragment: RouteSelectFragment, destination: Destination?) { fragment.destination = destination }
        // Resets the main start button and every route page's button.
        @JvmStatic fun triggerResetStartButtons(fragment: RouteSelectFragment) = fragment.resetStartButtons()
        // Runs the full updateViews, so the footer hides and a new route request is sent.
        @JvmStatic fun triggerRequestRoute(fragment: RouteSelectFragment) = fragment.updateViews()
        @JvmStatic fun startCurrentSelectedRoute(fragment: RouteSelectFragment) = fragment.startNavigation()
        // Does the same as startCurrentSelectedRoute: both start navigation on the selected route.
        @JvmStatic fun openRouteChooser(fragment: RouteSelectFragment) = fragment.startNavigation()
        @JvmStatic fun showErrorStatic(fragment: RouteSelectFragment, response: RouteResult) = fragment.showError(response)
        @JvmStatic fun scheduleLocationUpdate(fragment: RouteSelectFragment, location: Location) = fragment.scheduleLocationUpdate(location)
        @JvmStatic fun toggleInstructionsStatic(fragment: RouteSelectFragment, enabled: Boolean) = fragment.onInstructionsToggled(enabled)
        @JvmStatic fun updateCirclePageIndicatorNightMode(fragment: RouteSelectFragment, nightMode: Boolean) = fragment.updatePageIndicatorColors(nightMode)
        @JvmStatic fun selectRoute(fragment: RouteSelectFragment, route: RouteProgress2?) = fragment.selectRoute(route)
        @JvmStatic fun selectDestinationStatic(fragment: RouteSelectFragment, destination: Destination, navigate: Boolean) = fragment.setDestination(destination, navigate)
        // Bit 2 of the mask stands for the default value of navigate (false).
        @JvmStatic fun selectDestinationDefault(fragment: RouteSelectFragment, destination: Destination, navigate: Boolean, mask: Int) =
            fragment.setDestination(destination, if (mask and 2 != 0) false else navigate)
        // Decides whether onStop stops the direction notification.
        @JvmStatic fun setRouteStarted(fragment: RouteSelectFragment, started: Boolean) { fragment.navigationStarted = started }
        @JvmStatic fun getPinMarkers(fragment: RouteSelectFragment) = fragment.pinMarkers
        @JvmStatic fun getRoutePins(fragment: RouteSelectFragment) = fragment.routePins
        @JvmStatic fun getRouteMarkers(fragment: RouteSelectFragment) = fragment.routeMarkers
        @JvmStatic fun getBaseMapFragment(fragment: RouteSelectFragment) = fragment.baseMapFragment
        // Returns the current list; each successful result replaces it with a new list.
        @JvmStatic fun getRouteList(fragment: RouteSelectFragment) = fragment.routes
        @JvmStatic fun getFragmentList(fragment: RouteSelectFragment) = fragment.fragments
        @JvmStatic fun getSelectedRoute(fragment: RouteSelectFragment) = fragment.selectedRoute
        @JvmStatic fun setSelectedRoute(fragment: RouteSelectFragment, route: RouteProgress2?) { fragment.selectedRoute = route }
    }
}
