/*
 * Turns events from the CITS listener into reports, portal updates, bus messages and alerts,
 * keeping shared VMS and traffic-light state in singleton managers. The three listener callbacks
 * take one lock and route each event by type through addEvent, updateEvent or deleteEvent, where
 * subclass-supplied flags decide which branches may run. The subclass supplies the report sink,
 * publishing, event lookup and these flags. subscribe wires location, internet and GPS buses to
 * background tasks, which read and change this manager's state through the companion's static
 * accessors. subscribe should come before any bus traffic is expected, and unsubscribe drops every
 * subscription again.
 */
package app.cits.events

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import app.config2.ConfigAccess
import app.config.contract.AppUtils
import app.event.bus.AlertEventBusHolder
import app.event.bus.AlertEventBusHolder.INSTANCE as AlertEventBusHolder
import app.client.core.data.bus.cits.CitsPortalsBusHolder
import app.cits.bus.SpeedAdviceWrapper
import app.cits.bus.VRIPriorityBusHolder
import app.cits.bus.VRIPriorityBusHolder.INSTANCE as VRIPriorityBusHolder
import app.client.core.data.bus.cits.busVRISpeedAdvice
import cits.VmsSignChain
import app.logging.route.ChangeType
import app.logging.route.TrafficLogger
import app.report.util.ReportExtensionsKt.asIncomingEmergencyVehicle
import app.report.util.ReportExtensionsKt.createAlraRexIncident as createRoadWorksIncident
import app.report.util.ReportExtensionsKt.isIncomingEmergencyVehicle
import app.report.util.ReportExtensionsKt.toImpactAttenuatorMarker
import event.bus.SubscriptionManager
import event.bus.effectuate
import app.cits.service.CitsEventHandler
import n.a.f.o.connection.ConnectionState
import n.a.f.o.connection.GpsConnectionLogEntry
import app.client.core.service.connection.busHasGpsConnection
import app.client.core.service.connection.busHasInternetConnection
import app.client.core.service.location.busMeterUpdate
import app.state.LocationState
import app.state.UserInfoHolder
import app.parking.cits.CitsParkingService
import landeto.cits.sdk.core.interfaces.CITSEventListener
import landeto.cits.sdk.core.model.response.BridgeClosed
import landeto.cits.sdk.core.model.response.ExpressLaneOpen
import landeto.cits.sdk.core.model.response.IceOnTheRoad
import landeto.cits.sdk.core.model.response.ImpactAttenuator
import landeto.cits.sdk.core.model.response.AlraRex
import landeto.cits.sdk.core.model.response.SpeedAdvice
import landeto.cits.sdk.core.model.response.TLCPriority
import landeto.cits.sdk.core.model.response.TrafficLight
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import landeto.cits.sdk.core.model.response.generalObjects.VMSBaseEvent
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed
import nl.talririx.fmcore.models.data.cits.CitsPortalItem
import nl.talririx.fmcore.models.data.cits.CitsSpeedAdvice
import nl.talririx.fmcore.models.data.cits.CitsTrafficLight
import nl.talririx.fmcore.models.data.cits.CitsVMSSign
import org.jetbrains.anko.doAsync
import warnings.EarlyWarning
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal abstract class CitsBaseEventManager(@JvmField val context: Context) : CITSEventListener {
  /**
   * Singleton store of VMS sign chains, shared with every other user of the same context's
   * instance; the add, update and delete paths here change its portals list directly.
   */
  private val portalStore: VmsPortalManager = VmsPortalManager.getInstance(context)
  private val trafficLightManager: PortalManager = PortalManager.getInstance(context)
  /**
   * Bound to the main looper, so the delayed ExpressLaneOpen delete task runs on the main thread
   * whatever thread deleted the event.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * A set, so an ExpressLaneOpen ID that arrives twice is stored once; its emptiness is what the
   * express-lane bus receives.
   */
  private val expressLaneEventIds = HashSet<String>()
  private val subscriptions = SubscriptionManager()
  var currentSpeed = 0
  var activePortal: VmsSignChain? = null
  /**
   * This and updatesPaused are written only through the companion setters and read by
   * updateCitsEnabled.
   */
  private var portalsChanged = false
  private var updatesPaused = false
  /**
   * Guards the three listener callbacks so adds, changes and deletes never interleave; the
   * bus-driven background tasks do not take it.
   */
  private val lock = Any()

  fun subscribe() {
    // Location updates are observed on the computation scheduler; each bus callback only starts a
    // background task and returns.
    subscriptions.effectuate {
      +busMeterUpdate.onActionOn(this@CitsBaseEventManager::onLocationUpdated, rx.schedulers.Schedulers.computation())
      +busHasInternetConnection.onAction(this@CitsBaseEventManager::dispatchEventAsync)
      +busHasGpsConnection.onAction(this@CitsBaseEventManager::dispatchPortalAsync)
    }
  }

  fun unsubscribe() {
    // Drops every subscription made by subscribe; calling subscribe again afterwards adds a fresh
    // set.
    subscriptions.unsubscribeAll()
  }

  /** Clears all portal items while portals changed or updates are paused */
  fun updateCitsEnabled() {
    // If either flag is set the portals bus receives an empty array and the shared flag becomes
    // true; with both flags false the shared flag becomes false and nothing is sent.
    var enabled = false
    if (portalsChanged || updatesPaused) {
      CitsPortalsBusHolder.busCitsPortals.accept(arrayOf<CitsPortalItem>())
      enabled = true
    }
    citsEnabled = enabled
  }

  abstract fun addReport(report: BaseReport)
  abstract fun updateReport(report: BaseReport)
  abstract fun deleteReport(report: BaseReport)
  abstract fun publishItem(item: BaseEvent)
  abstract fun containsEvent(eventID: String): Boolean
  /** Whether speed advice (traffic signs and plain advice) is enabled for this provider */
  abstract val isSpeedAdviceEnabled: Boolean
  /** Whether speed advice (express lane/traffic light) is enabled for this provider */
  abstract val isExpressLaneEnabled: Boolean
  /** Whether VMS signs are enabled for this provider */
  abstract val isVmsEnabled: Boolean
  /** Whether traffic lights are enabled for this provider */
  abstract val isTrafficLightEnabled: Boolean
  /** Whether bridge closed events are enabled for this provider */
  abstract val isBridgeClosedEnabled: Boolean

  /**
   * The event reaches addEvent and publishItem only when containsEvent reports true for its ID; in
   * every other case only a log line is written.
   */
  override fun onEventAdded(addedBaseEvent: BaseEvent) {
    synchronized(lock) {
      if (containsEvent(addedBaseEvent.eventID)) {
        addEvent(addedBaseEvent)
        publishItem(addedBaseEvent)
      } else {
        logInfo("Wanted to add event but already existed somewhere else: $addedBaseEvent")
      }
    }
  }

  override fun onDeleteAllEvents() {
  }

  override fun onEventChanged(updatedBaseEvent: BaseEvent) {
    synchronized(lock) {
      updateEvent(updatedBaseEvent)
    }
  }

  override fun onEventDeleted(deletedBaseEvent: BaseEvent) {
    // The tracker check and the type-specific delete happen under the same lock, so a concurrent
    // add of the same event cannot slip between them.
    synchronized(lock) {
      // Clear active incident when emergency vehicle disappears
      if (isIncomingEmergencyVehicle(deletedBaseEvent)) {
        val tracker = ActiveEventTracker.getInstance(context)
        // The tracked incident is cleared only if it equals this vehicle, so deleting one vehicle
        // never clears a different vehicle's incident.
        if (tracker.currentEvent == asIncomingEmergencyVehicle(deletedBaseEvent)) {
          tracker.currentEvent = null
        }
      }
      // Runs for every deleted event, including emergency vehicles, after the tracker check.
      deleteEvent(deletedBaseEvent)
    }
  }

  private fun updateEvent(event: BaseEvent) {
    // Branches are tried in order and the first match wins, so a type whose enabled flag is false
    // falls through to no branch and the update is ignored.
    when {
      event is TrafficLight && isTrafficLightEnabled -> {
        val portalItem = CitsPortalItem.create(context, event) as CitsTrafficLight
        TrafficLogger.logVri(context, portalItem, ChangeType.UPDATE, false)
        trafficLightManager.updatePortal(portalItem)
      }
      event is VMSBaseEvent && isVmsEnabled -> {
        val portalItem = CitsVMSSign(event)
        // Only an already known chain with the same commonId gets the sign; with no such chain the
        // update is dropped, yet listeners are still told the portals changed with false.
        val manager = portalStore.portals.find { it.commonId == portalItem.commonId }
        manager?.vmsSigns?.put(portalItem.uniformIndex, portalItem)
        portalStore.onPortalsUpdated(false)
      }
      event is SpeedAdvice -> {
        logInfo(
          "[CITS] [UPDATE-EVENT] SpeedAdvice updated: ${event.eventID} [adviceKph ${event.adviceKph}] [isTrafficLight ${event.isTrafficLight}] [isTrafficSign ${event.isTrafficSign}]"
        )
        val citsSpeedAdvice = CitsSpeedAdvice(event)

        // 1. Traffic sign → update report, if the flavor reports speed advices
        if (isSpeedAdviceEnabled && citsSpeedAdvice.isTrafficSign) {
          // Refreshed on every call, so the feature check that follows reads the configuration
          // each time instead of a value captured earlier.
          ConfigAccess.refresh()
          if (ConfigAccess.getFlavor().hasFeatureCitsReportSpeedAdvices) {
            updateReport(citsSpeedAdvice)
            return
          }
        }

        // 2. Traffic light (express lane) → speed advice bus
        if (isExpressLaneEnabled && citsSpeedAdvice.isTrafficLight) {
          busVRISpeedAdvice.accept(SpeedAdviceWrapper(citsSpeedAdvice, true))
          return
        }

        // 3. Plain advice → user info
        if (isSpeedAdviceEnabled && citsSpeedAdvice.isPlainAdvice) {
          // The geohash becomes the entry's ID, with an empty string when it is null; deleteEvent
          // later compares that ID with the geohash to decide whether to clear it.
          UserInfoHolder.userInfoSpeedAdvice = UserInfoHolder.UserInfoSpeedAdvice(
            citsSpeedAdvice.geoHash ?: "",
            citsSpeedAdvice.speedKph
          )
        }
      }
      event is BridgeClosed && isBridgeClosedEnabled -> {
        logInfo("[CITS] [UPDATE-EVENT] BridgeClosed updated: ${event.eventID}")
        val bridgeClosed = CitsBridgeClosed(event)
        updateReport(bridgeClosed)
      }
      // Reaching this branch needs the concrete manager to be a CitsEventHandler; the cast runs
      // only after the type check on its left succeeds.
      event is ImpactAttenuator && (this as CitsEventHandler).provider.isEnabled -> {
        logInfo("[CITS] [UPDATE-EVENT] Impact attenuator updated: ${event.eventID}")
        val impactEvent = toImpactAttenuatorMarker(event, context)
        if (impactEvent != null) {
          // The alert is shown with false here and with true on add, so an update re-shows the
          // marker without the add-time flag.
          ConfigAccess.getAnalyticsConfig().showAlert(context, impactEvent, false)
          AlertEventBusHolder.busAlert.accept(impactEvent)
        }
      }
    }
  }

  private fun deleteEvent(event: BaseEvent) {
    when {
      // Each delete branch mirrors its add branch; unlike update, most also call deleteReport so
      // the report sink drops the item.
      event is TrafficLight && isTrafficLightEnabled -> {
        val portalItem = CitsPortalItem.create(context, event) as CitsTrafficLight
        TrafficLogger.logVri(context, portalItem, ChangeType.DELETE, false)
        trafficLightManager.removePortal(portalItem)
        deleteReport(portalItem)
      }
      event is VMSBaseEvent && isVmsEnabled -> {
        val portalItem = CitsVMSSign(event)
        // Removes every chain the filter matches; the list is told of a change with true only when
        // at least one chain was removed.
        val portalRemoved = portalStore.portals.removeAll(VmsSignFilter(portalItem))
        if (portalRemoved) {
          VmsPortalManager.log("[CITS] [VMS] VMS portal removed [commonId: ${portalItem.commonId}] [version: ${portalItem.version}] [portal location: ${AppUtils.Helpers.toDebugString(portalItem.location)}] [user location: ${AppUtils.Helpers.toDebugString(LocationState.lastLocation)}]")
          portalStore.onPortalsUpdated(true)
        }
        deleteReport(portalItem)
      }
      event is SpeedAdvice -> {
        logInfo(
          "[CITS] [DELETE-EVENT] SpeedAdvice deleted: ${event.eventID} [adviceKph ${event.adviceKph}] [isTrafficLight ${event.isTrafficLight}] [isTrafficSign ${event.isTrafficSign}]"
        )
        val citsSpeedAdvice = CitsSpeedAdvice(event)

        // 1. Traffic light (express lane) → speed advice bus, plain advice → clear user info
        if (isExpressLaneEnabled && citsSpeedAdvice.isTrafficLight) {
          busVRISpeedAdvice.accept(SpeedAdviceWrapper(citsSpeedAdvice, false))
        } else if (isSpeedAdviceEnabled && citsSpeedAdvice.isPlainAdvice) {
          // With a null geohash the add stored an empty-string ID, and an empty string never
          // equals null, so that entry stays.
          if (UserInfoHolder.userInfoSpeedAdvice?.id == citsSpeedAdvice.geoHash) {
            UserInfoHolder.userInfoSpeedAdvice = null
          }
        }

        // 2. Always delete the report
        deleteReport(citsSpeedAdvice)
      }
      event is BridgeClosed && isBridgeClosedEnabled -> {
        logInfo("[CITS] [DELETE-EVENT] BridgeClosed deleted: ${event.eventID}")
        deleteReport(CitsBridgeClosed(event))
      }
      // Requires the provider to be a CitsParkingService; the cast is evaluated only once the
      // event is an ExpressLaneOpen.
      event is ExpressLaneOpen && ((this as CitsEventHandler).provider as CitsParkingService).isExpressLaneOpenEnabled -> {
        // Copies the last known location at deletion time, so the delayed task sees where the user
        // was then, not where they are three seconds later.
        val userLocation = Location(LocationState.lastLocation)
        // Drops every pending callback on this handler first, so only the latest ExpressLaneOpen
        // delete task is pending; deleting two events within 3000 ms leaves just the second task.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(EventDeleteTask(this, event, userLocation), 3000)
      }
      event is AlraRex -> {
        logInfo("[CITS] [DELETE-EVENT] AlraRex deleted [eventId ${event.eventID}] [user position ${LocationState.lastLocation}] ")
        deleteReport(createRoadWorksIncident(event))
      }
      event is IceOnTheRoad -> {
        (this as CitsEventHandler).provider.onIceOnTheRoadChanged()
      }
      event is ImpactAttenuator -> {
        logInfo("[CITS] [DELETE-EVENT] Impact attenuator deleted [eventId ${event.eventID}] [user position ${LocationState.lastLocation}] ")
        // Unlike add and update, no enabled check applies here, so any deleted impact attenuator
        // clears the alert and sends null on the alert bus.
        ConfigAccess.getAnalyticsConfig().showAlert(context, null as EarlyWarning?, false)
        AlertEventBusHolder.busAlert.accept(null)
      }
    }
  }

  private fun addEvent(event: BaseEvent) {
    when {
      event is TrafficLight && isTrafficLightEnabled -> {
        val portalItem = CitsPortalItem.create(context, event) as CitsTrafficLight
        TrafficLogger.logVri(context, portalItem, ChangeType.ADD, false)
        trafficLightManager.addPortal(portalItem)
      }
      // Priority requests only appear on the add path; they go straight to the priority bus after
      // logging.
      event is TLCPriority && isTrafficLightEnabled -> {
        TrafficLogger.logTlcPriority(context, event, ChangeType.ADD, false)
        VRIPriorityBusHolder.busVRIPriority.accept(event)
      }
      event is VMSBaseEvent && isVmsEnabled -> {
        val portalItem = CitsVMSSign(event)
        var manager = portalStore.portals.find { it.commonId == portalItem.commonId }
        var newPortal = false

        // A sign whose commonId has no chain starts a new one from its predecessor and successor
        // IDs, with the two remaining slots null.
        if (manager == null) {
          manager = VmsSignChain(
            portalItem.commonId,
            portalItem.predecessorId,
            null,
            portalItem.successorId,
            null
          )
          portalStore.portals.add(manager)
          newPortal = true

          VmsPortalManager.log("[CITS] [VMS] New VMS portal added [commonId: ${portalItem.commonId}] [version: ${portalItem.version}] [portal location: ${AppUtils.Helpers.toDebugString(portalItem.location)}] [user location: ${AppUtils.Helpers.toDebugString(LocationState.lastLocation)}]")
        }
        // Keyed by uniform index, so a second sign at the same index in a chain replaces the
        // first.
        manager.vmsSigns[portalItem.uniformIndex] = portalItem
        // True only when a new chain was created, letting the store tell a new portal apart from a
        // changed sign.
        portalStore.onPortalsUpdated(newPortal)
      }
      event is SpeedAdvice -> {
        logInfo("[CITS] [ADD-EVENT] SpeedAdvice added: ${event.eventID} [adviceKph ${event.adviceKph}] [isTrafficLight ${event.isTrafficLight}] [isTrafficSign ${event.isTrafficSign}]")
        val citsSpeedAdvice = CitsSpeedAdvice(event)

        // 1. Traffic sign → add report, if the flavor reports speed advices
        if (isSpeedAdviceEnabled && citsSpeedAdvice.isTrafficSign) {
          ConfigAccess.refresh()
          if (ConfigAccess.getFlavor().hasFeatureCitsReportSpeedAdvices) {
            addReport(citsSpeedAdvice)
            return
          }
        }

        // 2. Traffic light (express lane) → speed advice bus
        if (isExpressLaneEnabled && citsSpeedAdvice.isTrafficLight) {
          busVRISpeedAdvice.accept(SpeedAdviceWrapper(citsSpeedAdvice, true))
          return
        }

        // 3. Plain advice → user info
        if (isSpeedAdviceEnabled && citsSpeedAdvice.isPlainAdvice) {
          UserInfoHolder.userInfoSpeedAdvice = UserInfoHolder.UserInfoSpeedAdvice(
            citsSpeedAdvice.geoHash ?: "",
            citsSpeedAdvice.speedKph
          )
        }
      }
      event is BridgeClosed && isBridgeClosedEnabled -> {
        logInfo("[CITS] [ADD-EVENT] BridgeClosed added: ${event.eventID}")
        addReport(CitsBridgeClosed(event))
      }
      event is IceOnTheRoad -> {
        (this as CitsEventHandler).provider.onIceOnTheRoadChanged()
      }
      event is ExpressLaneOpen && ((this as CitsEventHandler).provider as CitsParkingService).isExpressLaneOpenEnabled -> {
        // The logged flag reflects the set before this ID is added, so the first event logs false.
        logInfo(
          "[CITS] [ADD-EVENT] ExpressLaneOpen added (true) [eventId ${event.eventID}] " +
            "[version ${event.version}] [user position ${LocationState.lastLocation}] " +
            "[expressLaneOpen ${expressLaneEventIds.isNotEmpty()}"
        )
        expressLaneEventIds.add(event.eventID)
        // After the add the set is never empty, so every accepted ExpressLaneOpen pushes true onto
        // the bus.
        AppUtils.Helpers.getExpressLaneOpenBus().subject.onNext(expressLaneEventIds.isNotEmpty())
      }
      event is AlraRex && (this as CitsEventHandler).provider.isAlraRexEnabled -> {
        logInfo("[CITS] [ADD-EVENT] AlraRex added [eventId ${event.eventID}] [version ${event.version}] [user position ${LocationState.lastLocation}]")
        addReport(createRoadWorksIncident(event))
      }
      // The alert bus receives the marker before showAlert runs with true; a null marker skips
      // both.
      event is ImpactAttenuator && (this as CitsEventHandler).provider.isEnabled -> {
        logInfo("[CITS] [ADD-EVENT] Impact attenuator added [eventId ${event.eventID}] [version ${event.version}] [user position ${LocationState.lastLocation}]")
        val impactEvent = toImpactAttenuatorMarker(event, context)
        if (impactEvent != null) {
          AlertEventBusHolder.busAlert.accept(impactEvent)
          ConfigAccess.getAnalyticsConfig().showAlert(context, impactEvent, true)
        }
      }
    }
  }

  private fun onLocationUpdated(location: Location) {
    // Each location update starts a background VmsSpeedUpdate task; the location itself is not
    // passed to it.
    doAsync(task = VmsSpeedUpdate(this))
  }

  fun dispatchEventAsync(connectionState: ConnectionState) {
    // Hands the connection state to a background task, so the bus thread only schedules work.
    doAsync(task = InternetStatusHandler(this, connectionState))
  }

  fun dispatchPortalAsync(data: GpsConnectionLogEntry) {
    doAsync(task = GpsStatusHandler(this, data))
  }

  companion object {
    /** The companion itself, under the name the Java tasks use. */
    @JvmField val companion = this

    // The manager's members in the static form the Java tasks and references call them.
    @JvmStatic fun logMessage(companion: Companion, message: String) = companion.logInfo(message)
    /**
     * These static accessors let code outside the class read and change the manager's private
     * state, including portalsChanged and updatesPaused, which have no other writer.
     */
    @JvmStatic fun getPortalStore(manager: CitsBaseEventManager) = manager.portalStore
    @JvmStatic fun getActivePortal(manager: CitsBaseEventManager) = manager.activePortal
    @JvmStatic fun setActivePortal(manager: CitsBaseEventManager, portal: VmsSignChain?) { manager.activePortal = portal }
    @JvmStatic fun getExpressLaneCount(manager: CitsBaseEventManager) = manager.currentSpeed
    @JvmStatic fun setExpressLaneCount(manager: CitsBaseEventManager, speed: Int) { manager.currentSpeed = speed }
    @JvmStatic fun getExpressLaneEventIds(manager: CitsBaseEventManager) = manager.expressLaneEventIds
    @JvmStatic fun setPortalsChanged(manager: CitsBaseEventManager, changed: Boolean) { manager.portalsChanged = changed }
    @JvmStatic fun setUpdatesPaused(manager: CitsBaseEventManager, paused: Boolean) { manager.updatesPaused = paused }
    @JvmStatic fun updateSyncState(manager: CitsBaseEventManager) = manager.updateCitsEnabled()
    @JvmStatic fun updateLocation(manager: CitsBaseEventManager, location: Location) = manager.onLocationUpdated(location)
    @JvmStatic fun dispatchEvent(manager: CitsBaseEventManager, state: ConnectionState) = manager.dispatchEventAsync(state)
    @JvmStatic fun dispatchPortalEvent(manager: CitsBaseEventManager, data: GpsConnectionLogEntry) = manager.dispatchPortalAsync(data)

    /**
     * Created lazily on first logInfo call; the safe call in logInfo skips logging whenever the
     * logger is null.
     */
    private val citsLogger: Logger? by lazy { LoggerFactory.getLogger(CitsBaseEventManager::class.java) }

    /**
     * Lives in the companion, so it is shared by every manager instance; the last
     * updateCitsEnabled call on any instance decides its value.
     */
    private var citsEnabled = false

    fun getCitsEnabled(): Boolean = citsEnabled

    fun logInfo(message: String) {
      // Every message gets the class-name prefix, so lines from any subclass appear under the same
      // tag.
      citsLogger?.info("[CitsBaseEventManager] $message")
    }
  }
}
