/*
 * Turns location fixes into a current road, travel direction and maximum speed, and publishes
 * them. onStart subscribes callbacks to the location, speed, express-lane, alert and navigation
 * buses and opens the Hmp database. onLocation then picks a path from AdviceSettings.speedAdvice:
 * a local Hmp lookup with a webservice fallback, webservice requests only, or clearing the Hmp.
 * Results pass through setHmp or setCurrentRoadInfo into RouteState, dispatchState, and
 * updateMaxSpeed, which combines the limits and publishes one value. The companion SpeedCalculator
 * holds the singleton and static entry points, and its direction-change flag is shared by every
 * instance.
 */
package app.location.tracking

import android.content.Context
import android.location.Location
import android.os.SystemClock
import android.text.TextUtils
import app.cits.bus.MaxSpeedBusHolder
import app.cits.monitoring.MonitoringReporter
import app.config2.ConfigAccess
import app.config.contract.AppUtils
import app.countries.ConnectionType
import app.event.bus.AlertEventBuses
import app.event.bus.TrafficEventBuses
import app.hmp.HmpLocator
import app.navigation.DirectionInstruction
import app.navigation.checker.SpeedLimits
import app.presenter.BasePresenter
import app.state.AdviceSettings
import app.state.AvgSpeedState
import app.state.HmpState
import app.state.LocationState
import app.state.RouteState
import app.util.singleton.SingletonHolder
import location.bus50M2
import nl.talririx.fmcore.service.roadinfo.model.Hmp
import dravinia.RoadInfoArguments
import roadinfo.RoadInfoWebservice
import telvanix.RoadInfoResult
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min

/**
 * Instances are built only through the companion SingletonHolder, which receives ::RoadInfoService
 * because the constructor is internal.
 */
class RoadInfoService internal constructor(private val context: Context) : BasePresenter() {
    /**
     * onLocation assigns this only at its end, so while a call runs it still holds the previous
     * fix.
     */
    private var lastLocation: Location? = null
    /**
     * The last Hmp found for the current location
     */
    private var currentHmp: Hmp? = null
    private var alternate: Boolean = false
    /**
     * The bearing at the last Hmp query or webservice request; it stays null until the first one.
     */
    private var lastBearing: Float? = null
    /**
     * The arguments dispatched last, used to skip a repeat and to set the roadChanged and
     * directionChanged flags.
     */
    private var lastState: RoadInfoArguments? = null
    /**
     * Set through setVmsSpeed; a value of 0 or less applies no cap in updateMaxSpeed.
     */
    private var vmsSpeed: Int = 0
    private var expressLane: Boolean = false
    /**
     * Read and written here only through the companion's getCurrentRoadInfo and setCurrentRoadInfo
     * accessors.
     */
    private var currentRoadInfo: DirectionInstruction? = null
    /**
     * The last value published by updateMaxSpeed; isUpdateDue also compares it with the current
     * speed.
     */
    private var currentMaxSpeed: Int = 0

    private val dbHelper = HmpLocator.getInstance(context)
    /**
     * firstUpdate, lastUpdateTime, lastCheckTime and withinThreshold are the throttle state of
     * isUpdateDue.
     */
    private var firstUpdate: Boolean = true
    private var lastUpdateTime: Long = -1
    private var lastCheckTime: Long = -1
    private var withinThreshold: Boolean = true
    /**
     * The label of whatever supplied the route count; updateMaxSpeed starts from it and replaces
     * it when a later cap changes the value.
     */
    private var currentSource: String = ""
    private var lastSource: String = ""
    private var lastHealthCheck: Long = -1

    override fun getName(): String {
        return "RoadInfoService"
    }

    /**
     * Each callback holds this service. The database is opened only when it is null, so a second
     * start reuses the open handle.
     */
    override fun onStart() {
        addSubscription(bus50M2.subscribe(LocationCallback(this)))
        addSubscription(MaxSpeedBusHolder.INSTANCE.busCitsMaxSpeed.subscribe(IntegerCallback(this)))
        addSubscription(AppUtils.Helpers.getExpressLaneOpenBus().subscribe(BooleanCallback(this)))
        addSubscription(AlertEventBuses.getBusAlertedReports().subscribe(CollectionCallback(this)))
        addSubscription(AppUtils.Helpers.getNewNavigationDirectionBus().subscribe(ReportCallback(this)))
        if (dbHelper.database == null) {
            dbHelper.database = dbHelper.hmpDataSource.readableDatabase
        }
    }

    /**
     * Clears every subscription and nulls the database after closing it, so the next onStart opens
     * a new one.
     */
    override fun onStop() {
        mSubscriptionManager.clear()
        dbHelper.database?.close()
        dbHelper.database = null
    }

    fun onLocation(location: Location) {
        when(AdviceSettings.speedAdvice) {
            37 -> {
                // No speed advice, so clear the current Hmp
                setHmp(null)
            }
            0 -> {
                // Hmp database, with the webservice as fallback
                if (currentHmp == null) {
                    if (isUpdateDue(location)) {
                        requestRoadInfo(location, LocationFilterAction(this, location))
                    }
                } else {
                    // The bearing is tested before alternate is flipped. A fix is skipped only
                    // when alternate is true and the bearing is within 45 degrees of the last
                    // queried one. Fix 1 queries and makes alternate true; fix 2, turned 10
                    // degrees, is skipped and makes it false; fix 3 queries again. A turn of more
                    // than 45 degrees is never skipped.
                    val bearingThresholdReached = alternate && AppUtils.Helpers.angleDifference(location.bearing, lastBearing) <= 45
                    if (!bearingThresholdReached) {
                        lastBearing = location.bearing
                    }
                    alternate = !alternate
                    // Check for an update of the Hmp every other location to limit database queries
                    if (!bearingThresholdReached) {
                        resolveHmpSpeed(location, false)
                    }
                }
            }
            else -> {
                // Every mode other than 37 and 0 uses webservice requests only, throttled by
                // isUpdateDue.
                if (isUpdateDue(location)) {
                    requestRoadInfo(location, ReportAction(this))
                }
            }
        }

        lastLocation = location
    }

    /**
     * Starts from the route count in RouteState and applies each limit in turn. Each step that
     * changes the value replaces the source label, so the label names the last step that changed
     * it. The result is written to RouteState and the max speed bus on every call, even when it is
     * unchanged.
     */
    private fun updateMaxSpeed() {
        val roadInfoCount = RouteState.getRouteCount();
        val accountMaxSpeed = roadInfoCount
        var newSource = currentSource
        val truckMaxSpeed = SpeedLimits.limitForCar(context, roadInfoCount)
        if (truckMaxSpeed != accountMaxSpeed) {
            newSource = "trailerMaxSpeed"
        }
        val expressMaxSpeed = SpeedLimits.limitForTruck(context, truckMaxSpeed)
        if (expressMaxSpeed != truckMaxSpeed) {
            newSource = "truckMaxSpeed"
        }
        // The Hmp cap is used only when it differs from the previous value and is positive; a
        // result of 0 keeps the previous value.
        val avgMaxSpeed = if (expressLane) {
            val hmpMaxSpeed = SpeedLimits.limitCappedByHmp(currentHmp, expressMaxSpeed);
            if (hmpMaxSpeed != expressMaxSpeed && hmpMaxSpeed > 0) {
                newSource = "expressLaneMaxSpeed"
                hmpMaxSpeed;
            } else {
                expressMaxSpeed;
            }
        } else {
            expressMaxSpeed;
        }
        val avgCheck = AvgSpeedState.avgSpeedCheck
        // The average-speed check only lowers the value: 100 with a check of 80 gives 80, labelled
        // avgSpeedCheckMaxSpeed; with a check of 120 it stays at 100 and keeps its label.
        val actualMaxSpeed = if (avgCheck != null && avgCheck.maxSpeed > 0) {
            val maxSpeed = min(avgMaxSpeed, avgCheck.maxSpeed);
            if (maxSpeed != avgMaxSpeed) {
                newSource = "avgSpeedCheckMaxSpeed";
            }
            maxSpeed;
        } else {
            avgMaxSpeed;
        }
        var finalMaxSpeed = actualMaxSpeed
        // For example, 100 with vmsSpeed 70 gives 70, labelled vmsMaxSpeed.
        if (vmsSpeed > 0) {
            finalMaxSpeed = min(actualMaxSpeed, vmsSpeed)
            if (finalMaxSpeed != actualMaxSpeed) {
                newSource = "vmsMaxSpeed";
            }
        }
        // Logs when the value or the label changes; otherwise it logs a health line once 5 minutes
        // of elapsed realtime have passed. Both branches restart that 5-minute timer.
        if (currentMaxSpeed != finalMaxSpeed || lastSource != newSource) {
            AppUtils.Helpers.getLogger(ConfigAccess.getLoggerProvider())?.info("[RoadInfo] New max speed found: $finalMaxSpeed, from source $newSource "
                    + "on position: ${AppUtils.Helpers.toDebugString(LocationState.getLastLocation())}")
            lastHealthCheck = SystemClock.elapsedRealtime()
        } else if (abs(SystemClock.elapsedRealtime() - lastHealthCheck) >= TimeUnit.MINUTES.toMillis(5)) {
            AppUtils.Helpers.getLogger(ConfigAccess.getLoggerProvider())?.info("[RoadInfo] [Health check] Service is still running. Current max speed: $finalMaxSpeed is from source: $newSource")
            lastHealthCheck = SystemClock.elapsedRealtime()
        }
        // Monitoring is reported only when the value changes, not when only the label does.
        if (currentMaxSpeed != finalMaxSpeed) {
            MonitoringReporter.reportMaxSpeedWithLocation(context, LocationState.getLastLocation())
        }
        RouteState.setRouteIndex(finalMaxSpeed)
        TrafficEventBuses.getBusMaxSpeed().subject.onNext(finalMaxSpeed)
        currentMaxSpeed = finalMaxSpeed
        lastSource = newSource
    }

    /**
     * Request an update of the RoadInfo
     */
    private fun requestRoadInfo(location: Location, callback: (roadInfo: RoadInfoResult) -> Unit) {
        // On the first location, the recent locations might not have been initialised, so fall back to the last location
        val previousLocation = LocationState.getRecentLocations().getOrNull(1) ?: lastLocation
        // The second entry of the recent locations counts as the previous fix. The callback
        // receives the result and updates the state.
        RoadInfoWebservice.getRoadInfo(context, location, previousLocation, callback)
    }

    /**
     * Holds this instance's lock. The call clears currentHmp directly, not through setHmp, so no
     * passed Hmp is recorded. It takes the route count from the webservice max speed and
     * dispatches arguments that carry only the road, then recomputes the speed.
     */
    fun setCurrentRoadInfo(result: RoadInfoResult) {
        synchronized(this) {
            val cleanedRoad = SpeedCalculator.normalizeRoadName(result.road)
            currentHmp = null
            RouteState.setRouteName(cleanedRoad)
            RouteState.setRouteSpeed(null)
            RouteState.setRouteId(null)
            RouteState.setRouteDirection(ConnectionType.UNKNOWN)
            RouteState.setRouteCount(result.maxSpeed)
            currentSource = "webserviceMaxSpeed"

            // The tracker may be absent, in which case the progress is not set.
            val userProgressForRoad = ConfigAccess.manager.getUsersAheadTracker()
            userProgressForRoad?.setProgress(result.usersAhead)

            val roadArguments = RoadInfoArguments()
            roadArguments.arguments.putString("road", cleanedRoad)
            dispatchState(roadArguments)
            updateMaxSpeed()
        }
    }

    /**
     * Type 0 is used when no Hmp was found, and type 1 when the Hmp had no positive value. With a
     * max speed the result is taken in full. Without one, the source becomes "none" and the speed
     * is recomputed from the current route count. Any other type does nothing.
     */
    private class WebserviceSpeedHandler(private val type: Int, private val roadInfoService: RoadInfoService) : (RoadInfoResult) -> Unit {
        override fun invoke(result: RoadInfoResult) {
            if (type == 0) {
                // Webservice only
                result.maxSpeed?.let {
                    roadInfoService.setCurrentRoadInfo(result)
                } ?: run {
                    roadInfoService.currentSource = "none"
                    roadInfoService.updateMaxSpeed()
                }
                return
            }
            if (type == 1) {
                // HMP lookup failed so try webservice
                result.maxSpeed?.let {
                    roadInfoService.setCurrentRoadInfo(result)
                } ?: run {
                    roadInfoService.currentSource = "none"
                    roadInfoService.updateMaxSpeed()
                }
                return
            }
        }
    }

    /**
     * Update the segment speed information between hmp markers
     */
    private fun resolveHmpSpeed(location: Location, updating: Boolean) {
        // This local shadows the lastLocation field and holds the code of the previous Hmp, which
        // is passed to WebserviceUpdateCheck.
        val lastLocation = currentHmp?.code
        val hmp = dbHelper.getCurrentHmp(location)
        // Only evaluated when a webservice fallback is considered
        val allowedToUpdateFromWebservice by lazy(WebserviceUpdateCheck(this, updating, lastLocation, hmp, location))
        // Without an Hmp, the Hmp is cleared. Then either a webservice request is made, or the
        // route count is set to 0 under the hmpMaxSpeed label.
        if (hmp == null) {
            setHmp(null)
            if (allowedToUpdateFromWebservice) {
                // Webservice only
                requestRoadInfo(location, WebserviceSpeedHandler(0, this))
            } else {
                RouteState.setRouteCount(0)
                currentSource = "hmpMaxSpeed";
                updateMaxSpeed()
            }
        } else {
            setHmp(hmp)
            if (hmp.currentValue <= 0 && allowedToUpdateFromWebservice) {
                // HMP lookup failed so try webservice
                requestRoadInfo(location, WebserviceSpeedHandler(1, this))
            } else {
                RouteState.setRouteCount(hmp.currentValue)
                currentSource = "hmpMaxSpeed";
                updateMaxSpeed()
            }
        }
    }

    /**
     * Store the current Hmp and publish the road state derived from it
     */
    @Synchronized
    private fun setHmp(result: Hmp?) {
        RouteState.setRouteSpeed(result?.hectometer)
        RouteState.setRouteId(result?.name)
        RouteState.setRouteName(result?.code)
        val calculatedDirection = SpeedCalculator.resolveDirection(result, currentHmp)
        result?.let {
            // isDirectionChange may need two calls, so one differing reading does not yet change
            // the route direction.
            if (SpeedCalculator.isDirectionChange(calculatedDirection)) {
                RouteState.setRouteDirection(calculatedDirection)
            }
        } ?: RouteState.setRouteDirection(ConnectionType.UNKNOWN)
        result?.let {
            // A new entry is recorded only when the hectometer differs from the previous Hmp's.
            if (result.hectometer != currentHmp?.hectometer) {
                HmpState.addPassedHmp(result)
            }
        }
        val roadArguments = RoadInfoArguments()
        result?.let {
            roadArguments.arguments.putString("road", result.code)
            roadArguments.arguments.putParcelable("hmp", result)
            roadArguments.arguments.putString("direction", calculatedDirection.name)
        }
        dispatchState(roadArguments)
        currentHmp = result
    }

    private fun dispatchState(state: RoadInfoArguments) {
        if (state == lastState) return
        state.arguments.putBoolean("roadChanged", state.getRoad() != lastState?.getRoad())
        state.arguments.putBoolean("directionChanged", state.getDirection() !== lastState?.getDirection())
        val roadChanged = if (state.arguments.containsKey("roadChanged")) state.arguments.getBoolean("roadChanged") else false
        val directionChanged = if (state.arguments.containsKey("directionChanged")) state.arguments.getBoolean("directionChanged") else false
        TrafficEventBuses.getBusRoadInfo().subject.onNext(state)
        // This reads as (roadChanged && lastLocation != null) || directionChanged. The tracker
        // update gets the previous fix because onLocation sets lastLocation afterwards.
        if (roadChanged && lastLocation != null || directionChanged) {
            ConfigAccess.manager.getUsersAheadTracker()?.update(context, lastLocation, state.getRoad())
        }
        lastState = state
    }

    /**
     * Check if this location should trigger a new road info request
     *
     * @return True if we want this update
     */
    private fun isUpdateDue(location: Location): Boolean {
        var update = false
        if (firstUpdate || abs(SystemClock.elapsedRealtime() - lastUpdateTime) >= 30000
                || AppUtils.Helpers.angleDifference(location.bearing, lastBearing) > 45) {
            update = true
        } else if (abs(SystemClock.elapsedRealtime() - lastCheckTime) >= 5000) {
            if (abs(currentMaxSpeed - AppUtils.Helpers.roundDistanceKmh(location)) >= 20) {
                if (withinThreshold) {
                    withinThreshold = false
                    update = true
                }
            } else {
                withinThreshold = true
            }
        }
        // All timers and the bearing are reset together, so each trigger restarts both the
        // 30-second and the 5-second windows.
        if (update) {
            lastBearing = location.bearing
            lastUpdateTime = SystemClock.elapsedRealtime()
            lastCheckTime = SystemClock.elapsedRealtime()
            firstUpdate = false
        }
        return update
    }

    /**
     * The companion is both the singleton holder and the helper object that the instance code
     * calls as SpeedCalculator.
     */
    companion object SpeedCalculator : SingletonHolder<RoadInfoService>(::RoadInfoService) {
        /** The holder itself, under the name the Java callers use. */
        @JvmField val companion = this

        // The service's members in the static form the Java callbacks call them.
        @JvmStatic fun triggerMaxSpeedUpdate(service: RoadInfoService) = service.updateMaxSpeed()
        @JvmStatic fun setExpressLane(service: RoadInfoService, expressLane: Boolean) { service.expressLane = expressLane }
        @JvmStatic fun setVmsSpeed(service: RoadInfoService, vmsSpeed: Int) { service.vmsSpeed = vmsSpeed }
        @JvmStatic fun shouldUpdate(service: RoadInfoService, location: Location) = service.isUpdateDue(location)
        @JvmStatic fun refreshHmpStatic(service: RoadInfoService, location: Location, updating: Boolean) = service.resolveHmpSpeed(location, updating)
        @JvmStatic fun setRoadInfoResult(service: RoadInfoService, result: RoadInfoResult) = service.setCurrentRoadInfo(result)
        @JvmStatic fun handleLocation(service: RoadInfoService, location: Location) = service.onLocation(location)
        /**
         * This static pair works on the DirectionInstruction field and is unrelated to the
         * instance method setCurrentRoadInfo(RoadInfoResult).
         */
        @JvmStatic fun getCurrentRoadInfo(service: RoadInfoService) = service.currentRoadInfo
        @JvmStatic fun setCurrentRoadInfo(service: RoadInfoService, instruction: DirectionInstruction?) { service.currentRoadInfo = instruction }
        /**
         * Setting this to true makes the next isUpdateDue call return true.
         */
        @JvmStatic fun setFirstUpdate(service: RoadInfoService, firstUpdate: Boolean) { service.firstUpdate = firstUpdate }
        @JvmStatic fun setCurrentSource(service: RoadInfoService, source: String) { service.currentSource = source }

        /**
         * It lives in the companion, so a pending change is shared across calls and instances. It
         * is not reset by a call whose direction matches.
         */
        private var pendingDirectionChange: Boolean = false

        /**
         * Determine the traveling direction from the Hmp or from the change in hectometer
         */
        internal fun resolveDirection(result: Hmp?, oldResult: Hmp?): ConnectionType {
            var calculatedDirection: ConnectionType? = null
            result?.let { hmp ->
                calculatedDirection = RouteState.getRouteDirection()
                if (hmp.direction !== ConnectionType.UNKNOWN) {
                    calculatedDirection = hmp.direction
                } else {
                    val previousHectometer = oldResult?.hectometer ?: result.hectometer
                    if (result.hectometer.toDouble() > previousHectometer!!) {
                        calculatedDirection = ConnectionType.ASCENDING
                    } else if (result.hectometer.toDouble() < previousHectometer) {
                        calculatedDirection = ConnectionType.DESCENDING
                    }
                }
            }
            return calculatedDirection ?: ConnectionType.UNKNOWN
        }

        /**
         * A first known direction is taken at once. Any other difference needs two calls: with the
         * route ASCENDING, a DESCENDING reading first only sets the pending flag, and the next
         * differing call returns true and clears it.
         */
        internal fun isDirectionChange(calculatedDirection: ConnectionType): Boolean {
            // And check for a confirmed direction change
            if (RouteState.getRouteDirection() === ConnectionType.UNKNOWN && calculatedDirection !== ConnectionType.UNKNOWN) {
                return true
            }
            if (RouteState.getRouteDirection() !== calculatedDirection) {
                if (pendingDirectionChange) {
                    pendingDirectionChange = false
                    return true
                }
                pendingDirectionChange = true
            }
            return false
        }

        /**
         * Removes the space between a one letter road prefix and its number (e.g. "A 12" becomes "A12")
         */
        internal fun normalizeRoadName(road: String?): String? {
            // The trim drops spaces and control characters, and the split on runs of whitespace
            // gives tokens such as ["A", "12"].
            val splitRoad = road?.trim { it <= ' ' }?.split("\\s+".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            if (splitRoad != null && splitRoad.size > 1) {
                // Only an uppercase single-letter prefix from the list, followed by a token of
                // digits only, qualifies; "a 12" and "A12" are returned unchanged, and a null road
                // returns null.
                if (splitRoad[0].length == 1) {
                    val roadPrefixes = charArrayOf('A', 'N', 'E', 'R', 'B', 'S')
                    for (c in roadPrefixes) {
                        if (splitRoad[0] == java.lang.String.valueOf(c)) {
                            if (TextUtils.isDigitsOnly(splitRoad[1])) {
                                // Every space in the whole string is removed: "N 200 Noord"
                                // becomes "N200Noord".
                                return road?.replace(" ", "")
                            }
                            break
                        }
                    }
                }
            }
            return road
        }
    }
}
