/*
 * Tracks a set of VMS sign portals, links them into a chain through their successor and
 * predecessor ids, and works out which portal the driver is approaching and whether a lane closure
 * is shown. onPortalsUpdated runs the pipeline: an optional sortPortals, then fillVmsSigns, then
 * either a delayed TrackerRunnable or updateLaneClosed. portals, sortedPortals and laneClosed are
 * shared state across these steps. updateLaneClosed reports through onLaneClosedListener, passing
 * true when a closure is set or refreshed and false when it is removed.
 */
package app.cits.events

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.config.contract.AppUtils
import cits.VmsSignChain
import app.route.model.LaneSide
import app.route.model.RouteWarning
import app.state.AdviceSettings
import app.state.LocationState
import app.state.RouteState
import app.navigation.checker.GpsTrajectoryChecker
import app.navigation.checker.GpsTrajectoryChecker.INSTANCE as GpsTrajectoryChecker
import app.navigation.checker.NavigationPreferences
import app.util.singleton.SingletonHolder
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.fmcore.models.data.cits.CitsPortalItem
import nl.talririx.fmcore.models.data.cits.CitsVMSSign
import kotlin.jvm.internal.DefaultConstructorMarker
import org.slf4j.Logger

class VmsPortalManager(private val context: Context) {

    constructor(context: Context, marker: DefaultConstructorMarker?) : this(context)

    /**
     * The companion passes the primary constructor to SingletonHolder and also carries static
     * logging and refresh helpers.
     */
    companion object : SingletonHolder<VmsPortalManager>(::VmsPortalManager) {
        // Resolved on first use; when the provider gives null, log silently drops messages.
        private val citsLogger: Logger? by lazy { CitsLoggerProvider.INSTANCE.invoke() }

        @JvmStatic
        fun log(message: String) {
            citsLogger?.info(message)
        }

        @JvmStatic
        fun refreshLaneClosed(manager: VmsPortalManager) = manager.updateLaneClosed()
    }

    /**
     * onPortalsUpdated clears every pending callback on this handler before posting, so it queues
     * at most one delayed TrackerRunnable at a time.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    var portals = ArrayList<VmsSignChain>()
    /**
     * Replaced by sortPortals and pruned by fillVmsSigns; selectPortal and updateLaneClosed read
     * it in its current order.
     */
    var sortedPortals = ArrayList<VmsSignChain>()
    /**
     * Null means no active closure, and onPortalsUpdated then schedules the tracker instead of
     * calling updateLaneClosed directly.
     */
    var laneClosed: CitsLaneClosed? = null

    var onLaneClosedListener: ((CitsLaneClosed, Boolean) -> Unit)? = null

    // Picks the portal just before the first one the user is driving towards, within 1000 m
    @Synchronized
    fun selectPortal(): VmsSignChain? {
        if (sortedPortals.size == 0) {
            return null
        }

        val currentLocation = LocationState.lastKnownLocation ?: return null

        val currentBearing = currentLocation.bearing
        val previousLocation = LocationState.previousLocation
        val previousBearing = previousLocation?.bearing

        // With one portal, that portal is chosen only if the driver is heading towards it.
        val selectedPortal = if (sortedPortals.size == 1) {
            sortedPortals.firstOrNull { portal ->
                portal.findLocation()?.let { loc ->
                    GpsTrajectoryChecker.isDrivingTowards(currentLocation, currentBearing, loc, previousBearing, currentLocation.bearing, null, null, Int.MAX_VALUE, null, 45f)
                } ?: false
            }
        } else {
            // Example: with sorted [A, B, C] and B the first portal being approached (index 1), A
            // is picked. If A is first (index 0), nothing is picked. If none match, C is used.
            val firstPortal = sortedPortals.indexOfFirst { portal ->
                portal.findLocation()?.let { loc ->
                    GpsTrajectoryChecker.isDrivingTowards(currentLocation, currentBearing, loc, previousBearing, currentLocation.bearing, null, null, Int.MAX_VALUE, null, 45f)
                } == true
            }
            if (firstPortal != -1) {
                if (firstPortal == 0) null else sortedPortals.getOrNull(firstPortal - 1)
            } else {
                sortedPortals.lastOrNull()
            }
        }

        selectedPortal ?: return null

        // A chosen portal without a location also yields null.
        if (currentLocation.distanceTo(selectedPortal.findLocation() ?: return null) > 1000) {
            return null
        }

        return selectedPortal
    }

    fun sortPortals() {
        // Links are rebuilt from scratch on every call so none survive from earlier data. The
        // else-if means a portal matching both ids is only set as successor.
        portals.forEach { portalA ->
            portalA.successor = null
            portalA.predecessor = null
            portals.forEach { portalB ->
                if (portalA.successorId == portalB.commonId) {
                    portalA.successor = portalB
                } else if (portalA.predecessorId == portalB.commonId) {
                    portalA.predecessor = portalB
                }
            }
        }

        var currentPortal: VmsSignChain? = null
        val sortedList = ArrayList<VmsSignChain>()

        // Get possible root portals (predecessor == null, successor != null)
        val possibleRootPortal = portals
                .filter { it.predecessor == null && it.successor != null }
                .let { if (it.size == 1) it else null }
                ?.firstOrNull()

        if (possibleRootPortal != null) {
            currentPortal = possibleRootPortal
            sortedList.add(possibleRootPortal)
            while (currentPortal != null) {
                val nextPortal = currentPortal.successor
                // The contains check stops a cyclic chain from looping forever. Portals not
                // reachable from the root are left out of sortedPortals, e.g. A→B→C plus a
                // detached D gives [A, B, C].
                if (nextPortal != null && !sortedList.contains(nextPortal)) {
                    currentPortal = nextPortal
                    sortedList.add(nextPortal)
                } else {
                    currentPortal = null
                }
            }
        } else {
            // No single root found, fall back to sorting
            sortedList.addAll(portals.sortedWith(DistanceComparator()))
        }

        sortedPortals = sortedList

        log("[CITS] [VMS] Sorted portals: ${sortedPortals.joinToString { PortalItemFormatter.INSTANCE.invoke(it) }}")
    }

    fun fillVmsSigns() {
        val iterator = sortedPortals.iterator()
        while (iterator.hasNext()) {
            val vmsSignChain = iterator.next()
            // -1 marks "no sign seen yet". A chain with no signs keeps -1, gets no placeholders
            // and stays uniform.
            var maxUniformIndex = -1
            var isUniform = true
            vmsSignChain.vmsSigns.forEach { (_, vmsSign) ->
                if (maxUniformIndex == -1) {
                    maxUniformIndex = vmsSign.maxUniformIndex
                } else {
                    if (vmsSign.maxUniformIndex != maxUniformIndex) {
                        isUniform = false
                    }
                }
            }

            // Add placeholder signs for missing lane indices
            (1..maxUniformIndex).forEach { index ->
                if (vmsSignChain.vmsSigns[index] == null) {
                    val vmsSign = CitsPortalItem.create(CitsPortalItem.PortalType.VMS, "$index/$maxUniformIndex", index, maxUniformIndex) as CitsVMSSign
                    vmsSignChain.vmsSigns[index] = vmsSign
                }
            }

            if (isUniform) {
                // Entries are re-sorted with IntPairComparator into a LinkedHashMap, so iteration
                // follows that order.
                vmsSignChain.vmsSigns = vmsSignChain.vmsSigns.toList().sortedWith(IntPairComparator()).toMap(LinkedHashMap())
            } else {
                // Chains whose signs disagree on maxUniformIndex are dropped from sortedPortals
                // only; portals keeps them.
                iterator.remove()
            }
        }
    }

    @Synchronized
    fun onPortalsUpdated(sort: Boolean) {
        if (sort) {
            sortPortals()
        }

        fillVmsSigns()

        if (laneClosed == null) {
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed(TrackerRunnable(this), 500)
        } else {
            updateLaneClosed()
        }
    }

    fun updateLaneClosed() {
        // When the preference is off, portal is null, so any active closure is removed through the
        // final branch.
        val portal = if (NavigationPreferences.citsLaneClosedEnabled.isEnabled(context)) {
            sortedPortals.firstOrNull { it.countLaneClosures() > 0 }
        } else {
            null
        }
        // Uses the first LANE_CLOSED sign in the map's sorted order.
        val sign = portal?.vmsSigns?.values?.firstOrNull { it.eventType == RouteWarning.LANE_CLOSED }

        if (sign != null) {
            val lanesClosed = portal.countLaneClosures()

            // Example: maxUniformIndex 3 with one closure on a sign at index 3 gives RIGHT_LANE. A
            // single-lane portal or more than one closure gives ANY_MIDDLE_LANE.
            val type = when {
                sign.maxUniformIndex == 1 -> LaneSide.ANY_MIDDLE_LANE
                lanesClosed > 1 -> LaneSide.ANY_MIDDLE_LANE
                sign.uniformIndex == 1 -> LaneSide.LEFT_LANE
                sign.uniformIndex == sign.maxUniformIndex -> LaneSide.RIGHT_LANE
                else -> LaneSide.ANY_MIDDLE_LANE
            }

            run {
                if (laneClosed == null) {
                    val partial = laneClosed == null
                    laneClosed = CitsLaneClosed().also {
                        it.geoHash = sign.commonId
                        it.location = sign.location
                        it.isPartial = partial
                    }
                    log("[CITS] [VMS] New laneClosed found [commonId: ${sign.commonId}] [type: $type] [lanesClosed: $lanesClosed] [laneClosed location: ${AppUtils.Helpers.toDebugString(sign.location)} [user location: ${AppUtils.Helpers.toDebugString(LocationState.lastLocation)}]")
                } else {
                    // Compares against the previous values before they are overwritten below; this
                    // branch only logs.
                    when {
                        laneClosed?.laneCount != lanesClosed && laneClosed?.laneType != type -> log("[CITS] [VMS] laneClosed updated with new type and number of lanes closed [commonId: ${sign.commonId}] [type: $type] [lanesClosed: $lanesClosed] [laneClosed location: ${AppUtils.Helpers.toDebugString(sign.location)} [user location: ${AppUtils.Helpers.toDebugString(LocationState.lastLocation)}]")
                        laneClosed?.laneType != type -> log("[CITS] [VMS] laneClosed updated with new type [commonId: ${sign.commonId}] [type: $type] [lanesClosed: $lanesClosed] [laneClosed location: ${AppUtils.Helpers.toDebugString(sign.location)} [user location: ${AppUtils.Helpers.toDebugString(LocationState.lastLocation)}]")
                        laneClosed?.laneCount != lanesClosed -> log("[CITS] [VMS] laneClosed updated with new number of lanes closed [commonId: ${sign.commonId}] [type: $type] [lanesClosed: $lanesClosed] [laneClosed location: ${AppUtils.Helpers.toDebugString(sign.location)} [user location: ${AppUtils.Helpers.toDebugString(LocationState.lastLocation)}]")
                    }
                }
            }

            // These fields are refreshed on every call, for a new closure as well as an existing
            // one.
            laneClosed?.road = RouteState.routeName
            laneClosed?.isPartial = AdviceSettings.isManualAdvice
            laneClosed?.laneCount = portal.countLaneClosures()
            laneClosed?.laneType = type

            // The stored location is the first sign's location from when the closure was created.
            // Example: the current sign is 200 from it and the closure length is 500, so distance
            // becomes 700. A missing location counts as 0.
            if (sign.laneClosureLength > 0) {
                val distance = laneClosed?.location?.let { sign.location?.distanceTo(it) } ?: 0F
                val length = sign.laneClosureLength.toFloat()
                laneClosed?.distance = distance + length
            }
            // The listener hears true on every call that finds a sign, not just on changes.
            laneClosed?.let { onLaneClosedListener?.invoke(it, true) }
        } else if (laneClosed != null) {
            log("[CITS] [VMS] Removing active laneClosed [laneClosed location: ${AppUtils.Helpers.toDebugString(laneClosed?.location)}] [user location: ${AppUtils.Helpers.toDebugString(LocationState.lastLocation)}]")
            laneClosed?.let { onLaneClosedListener?.invoke(it, false) }
            // Cleared only after the listener has received the final false notification.
            laneClosed = null
        }
    }

}
