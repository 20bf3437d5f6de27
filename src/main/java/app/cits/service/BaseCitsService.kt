/*
 * Wraps the C-ITS SDK service as an abstract presenter whose subclasses supply the permission
 * flags. onStart starts the SDK when the service is allowed, wiring in the location provider,
 * event handler, portal manager and a registration built from route, device and preference state.
 * It also schedules a repeating FCD timer task and, outside the express-lane flavor, listens for
 * country changes. onStop cancels the timer and tears everything down, pushing neutral values onto
 * the express-lane, portal and speed-advice buses. The started flag guards both start2 and
 * refreshRegistration, and priorityAllowed feeds every registration.
 */
package app.cits.service

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import app.cits.bus.SpeedAdviceWrapper
import app.cits.bus.VRIPortalBusHolder
import app.cits.bus.VRISpeedAdviceBusHolder
import app.cits.events.ActiveEventTracker
import app.cits.events.VmsPortalManager
import app.config.contract.AppUtils
import app.config.flavor.LogCategory
import app.config2.ConfigAccess
import app.geo.geohash.GeoHash
import app.misc.AppVariant
import alertqueue.AlertQueue
import eltemex.LoggerProvider
import app.misc.CitsHelper
import app.model.AlertType
import app.model.Priority
import app.popup.info.InformationItem
import landeto.cits.sdk.core.model.response.IceOnTheRoad
import app.misc.PrefKeys
import app.misc.SessionTracker
import app.navigation.checker.NavigationPreferences
import app.parking.cits.CitsParkingService
import app.presenter.BasePresenter
import app.priority.PriorityState
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.data.CITSConfiguration
import landeto.cits.sdk.core.model.data.CITSRegistration
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import landeto.cits.sdk.core.model.request.DeviceInfo
import landeto.cits.sdk.core.service.CITSService
import com.valsaren.sdk.routecalculation.Route
import nl.talririx.fmcore.models.data.cits.CitsPortalItem
import java.util.Timer

abstract class BaseCitsService(@JvmField val context: Context) : BasePresenter(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Backing field for isStarted. It keeps start2 from wiring twice and stops refreshRegistration
     * from sending before start.
     */
    private var started: Boolean = false
    /**
     * Used only in buildRegistration. It is changed only through setPriorityAllowed.
     */
    private var priorityAllowed = false

    companion object {
        /**
         * Both country getters below return this same array, so the set where the service runs and
         * the set that keeps it connected are identical.
         */
        val VALUES = arrayOf(0, 1)

        val TAG: String = BaseCitsService::class.java.simpleName

        @JvmStatic
        fun setPriorityAllowed(this_: BaseCitsService, allowed: Boolean) {
            // Re-registers only on a real change. When the service is not started,
            // refreshRegistration does nothing and the new value is first sent at the next start.
            if (this_.priorityAllowed != allowed) {
                this_.priorityAllowed = allowed
                this_.refreshRegistration()
            }
        }

        /** Country ids in which the C-ITS service runs. */
        val citsCountries: Array<Int>
            get() = VALUES

        /** Country ids that keep the service connected; a change to any other stops it. */
        val connectedStates: Array<Int>
            get() = VALUES

        /**
         * Only logs. The logger lookup may yield null, in which case nothing is written.
         */
        fun onFcdCollectingStarted() {
            (ConfigAccess.getLoggerProvider() as LoggerProvider).getLogger(LogCategory.CITS)?.info("[CITS SERVICE] FCD collecting started")
        }

        @JvmStatic
        fun getCitsManager(service: BaseCitsService) = service.citsManager

        @JvmStatic
        fun getPortalTypes(service: BaseCitsService) = service.portalTypes

        /**
         * Calls stop2 directly, so unlike onStop it leaves updateTimer running.
         */
        @JvmStatic
        fun stopService(service: BaseCitsService) = service.stop2()
    }

    internal val portalManager: VmsPortalManager = VmsPortalManager.getInstance(context)
    @JvmField
    internal val citsService: CITSService = CITSService(context)
    internal val citsManager: ActiveEventTracker = ActiveEventTracker.getInstance(context)

    /**
     * Created in onStart and cancelled in onStop. A new onStart cancels any earlier timer first.
     */
    private var updateTimer: Timer? = null

    /**
     * Decoded once at construction and exposed through getPortalTypes.
     */
    private var portalTypes: List<GeoHash> = listOf("u173n", "u173p", "u1790").map { GeoHash.decode(it) }

    /**
     * Property initializers run in order, so this and eventHandler receive `this` after the SDK
     * and portal fields are set but before any subclass initialization.
     */
    val locationProvider = CitsLocationProvider(this)

    val eventHandler = CitsEventHandler(this, context)

    private val citsLogger = CitsLogger()

    override fun getName(): String = "BaseCitsService"

    abstract val isServiceAllowed: Boolean

    abstract val isFcdCollectingEnabled: Boolean

    abstract val isSensorDataAllowed: Boolean

    abstract val isAutoStartEnabled: Boolean

    abstract val isRouteAware: Boolean

    abstract val isParkingEnabled: Boolean

    abstract val isLocationAllowed: Boolean

    abstract val isBackgroundAllowed: Boolean

    /** C-ITS events reach the app while the service is allowed. */
    val isEnabled: Boolean
        get() = isServiceAllowed

    /** Road works from C-ITS are reported while the road-works signal is on. */
    val isAlraRexEnabled: Boolean
        get() = isServiceAllowed && NavigationPreferences.alraRexSignal.get(context) == true

    /** Whether express lanes are open comes from the signs above the road, like the VMS portals. */
    val isExpressLaneOpenEnabled: Boolean
        get() = isLocationAllowed

    /** Ice on the road came or went: while the service holds such an event the cold-weather popup is queued. */
    fun onIceOnTheRoadChanged() {
        // Fires only while the cold-weather popup has not been shown and at least one current
        // event is IceOnTheRoad. When the ice goes away, nothing is queued.
        if (!AppVariant.coldWeatherShown && citsService.eventManager.actualEvents.any { it is IceOnTheRoad }) {
            val queue = AlertQueue.HOLDER.getInstance(context)
            // Enqueues the item at high priority and then asks the queue to dispatch, so the popup
            // does not wait for another trigger.
            queue.enqueue(arrayListOf(InformationItem(Priority.HIGH, AlertType.COLD_WEATHER, null)))
            queue.dispatchNext()
        }
    }

    fun startService() = start2()

    /**
     * Does nothing when the service is not allowed or is already started. Logger, proxy, FCD and
     * location settings are applied before start, and listeners are wired after it.
     */
    protected fun start2() {
        if (isServiceAllowed) {
            if (isStarted) {
                return
            }
            PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)
            AppUtils.Helpers.getLogger(ConfigAccess.getLoggerProvider(), LogCategory.CITS).info("[CITS SERVICE] Starting from app")
            CITSLogger.setLoggerInstance(citsLogger)
            citsService.enableOBUProxy(false)
            citsService.enableFCDCollecting(isFcdCollectingEnabled)
            citsService.setCustomLocationProvider(locationProvider)

            // Fall back to production when no base URL is stored
            val baseUrl = NavigationPreferences.citsBaseUrl.get(context)
            // A stored value must be the exact name of a CITSBaseURL constant, because valueOf
            // throws IllegalArgumentException for any other name.
            val url = if (!baseUrl.isNullOrEmpty()) {
                CITSBaseURL.valueOf(baseUrl)
            } else {
                ConfigAccess.isDebug()
                CITSBaseURL.PRODUCTION_GZ
            }

            citsService.start(
                CITSConfiguration(url), buildRegistration()
            )

            // Sensor data needs both extended mode and variant support. It is read only at start,
            // while FCD can also follow later preference changes.
            citsService.enableSensorDataCollecting(PrefKeys.extendedMode.isEnabled(context) && AppVariant.isSensorDataSupported())

            // Cleared again in stop2, so lane-closed callbacks only arrive while started.
            portalManager.onLaneClosedListener = LaneClosedAction(this)
            // Lets ActiveEventTracker reach the running SDK. stop2 sets it back to null.
            citsManager.service = citsService
            citsService.eventManager.setEventListener(eventHandler.apply { subscribe() })
            (this as? CitsParkingService)?.let { citsService.eventManager.setParkingEventListener(it.listener) }

            eventHandler.subscribe()

            // Set last, so if an earlier call throws, the flag stays false and the next start2
            // runs the whole sequence again.
            isStarted = true
        }

    }

    /**
     * Runs whether or not the service was started. It resets each bus to a neutral value: express
     * lane false, an empty portal array, and speed advice with null and false.
     */
    protected fun stop2() {
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
        AppUtils.Helpers.getLogger(ConfigAccess.getLoggerProvider(), LogCategory.CITS).info("[CITS SERVICE] Stopping from app")

        citsService.stop()
        citsManager.service = null

        AppUtils.Helpers.getExpressLaneOpenBus().subject.onNext(false)
        VRIPortalBusHolder.INSTANCE.busVRIPortal.subject.onNext(emptyArray<CitsPortalItem>())
        VRISpeedAdviceBusHolder.getBusVRISpeedAdvice().subject.onNext(SpeedAdviceWrapper(null, false))

        // When a lane-closed item is held, it is passed to showAlert with false before the
        // listener is cleared.
        portalManager.laneClosed?.let { ConfigAccess.getAnalyticsConfig().showAlert(context, it, false) }
        portalManager.onLaneClosedListener = null
        eventHandler.unsubscribe()

        isStarted = false
    }

    /** Sends the current registration again, e.g. after a route started or stopped. */
    open fun refresh() = refreshRegistration()

    /**
     * Builds a fresh registration on every call, so route, priority and limit changes since start
     * are picked up.
     */
    fun refreshRegistration() {
        if (isStarted) {
            citsService.updateRegistration(buildRegistration())
        }
    }

    /**
     * Only the FCD key is acted on. Null and other keys are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            PrefKeys.fcdEnabled.key -> citsService.enableFCDCollecting(isFcdCollectingEnabled)
        }
    }

    /**
     * Exposed to Java as isCitsStarted. Only this class and subclasses can change it.
     */
    @get:JvmName("isCitsStarted") var isStarted: Boolean
        get() = started
        protected set(started) {
            this.started = started
        }

    override fun onStart() {
        start2()
        updateTimer?.cancel()
        // First run comes 5000 ms after start, then every 5000 ms. The timer is scheduled even
        // when start2 did nothing because the service is not allowed.
        updateTimer = Timer().apply { scheduleAtFixedRate(FcdCollectionTimerTask(this@BaseCitsService), 5000L, 5000L) }

        // The subscription goes through addSubscription, so BasePresenter holds it; the
        // express-lane flavor never subscribes.
        if (ConfigAccess.getFlavor().isExpressLaneFlavor().not()) {
            addSubscription(AppUtils.Helpers.getCountryChangedBus().subscribe(ConnectionChangeAction(this)))
        }
    }

    override fun onStop() {
        updateTimer?.cancel()

        stop2()
    }

    private fun buildRegistration(): CITSRegistration {
        val route: Route? = ConfigAccess.getStorageSettings(context)
            .route
        // True only with both a stored route and priorityAllowed. With no stored route it is false
        // whatever priorityAllowed holds.
        val hasActiveRouteAndIsPriorityAllowed = route != null && priorityAllowed
        val vehicleInfo = CitsHelper.buildVehicleInfo(context)
        val osVersion = "Android " + Build.VERSION.SDK_INT + " " + Build.VERSION.RELEASE
        val manufacturer = Build.MANUFACTURER.toLowerCase()
        val model = Build.MODEL.toLowerCase()
        // The maker is not repeated when the model already holds it. For example, manufacturer
        // "acme" with model "Acme X1" gives "Acme X1", and with model "X1" gives "Acme X1".
        val name = if (model.contains(manufacturer)) Build.MODEL.capitalize() else Build.MANUFACTURER.capitalize() + " " + Build.MODEL
        val deviceInfo = DeviceInfo(osVersion, name)

        // A priority variant with an active priority id gives 180. Otherwise extended mode gives
        // 150, and everything else sends null.
        val limit: Long? = if (AppVariant.isPriorityVariant() && !PriorityState.activeId.isNullOrEmpty()) {
            180L
        } else if (PrefKeys.extendedMode.isEnabled(context)) {
            150L
        } else {
            null
        }
        if (AppVariant.isPriorityVariant()) {
            AppVariant.checkPriorityVehicle()
        }
        if (AppVariant.isPriorityVariant()) {
            AppVariant.checkPriorityVehicle()
        }

        // The session id stands in when no last user id is stored.
        return CITSRegistration(
            vehicleInfo,
            null,
            deviceInfo,
            CitsHelper.lastUserId ?: SessionTracker.getSessionId(context),
            CitsHelper.getUserId(context),
            limit,
            hasActiveRouteAndIsPriorityAllowed,
            false,
            ""
        )
    }
}
