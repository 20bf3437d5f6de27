/*
 * Runs a device's session with a CITS backend over a websocket, either directly or through an OBU
 * proxy, and routes the replies to the tasks and managers that handle them. start stores the
 * configuration and registration, then either connects to the proxy or calls startService.
 * startService pushes the configuration to the four background tasks, optionally requests
 * priority, then registers; registration is re-sent on main-thread timers until a
 * registration-done message arrives, which marks the device registered, flushes any queued
 * metadata update and starts the tasks. stop cancels timers and tasks and disconnects, and restart
 * stops and starts again with the stored data. start must run before the other public methods,
 * since they read lateinit fields that only start sets.
 */
package landeto.cits.sdk.core.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isCITSEvent
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isCustomGPSInterval
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isHealthCheckResponse
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isOBUHelloResponse
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isOBUTypeCITS
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isOBUTypeEcho
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isOBUTypeFleetDispatchMessage
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isOBUTypeFleetMetadata
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isOBUTypeGPS
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isPingRequest
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isRegistrationDone
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isSyncRequest
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isTLCPriorityResponse
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.isTimestamp
import landeto.cits.sdk.core.extensions.Message_ExtensionsKt.shouldResetCustomGPSInterval
import landeto.cits.sdk.core.extensions.JSONObject_ExtensionsKt.toJSONObject
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.http.CITSWebSocketMessageCallback
import landeto.cits.sdk.core.interfaces.CITSLocationProvider
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.manager.CITSEventManager
import landeto.cits.sdk.core.manager.CITSPriorityManager
import landeto.cits.sdk.core.manager.CITSRequestManager
import landeto.cits.sdk.core.manager.FleetMessageManager
import landeto.cits.sdk.core.model.data.CITSConfiguration
import landeto.cits.sdk.core.model.data.CITSRegistration
import landeto.cits.sdk.core.model.data.FleetMetadata
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import landeto.cits.sdk.core.model.enums.OBUProxyMessageType
import landeto.cits.sdk.core.model.request.DeviceMetadataUpdate
import landeto.cits.sdk.core.model.request.Registration
import landeto.cits.sdk.core.service.task.CITSConnectionValidationTask
import landeto.cits.sdk.core.service.task.CITSGPSTask
import landeto.cits.sdk.core.service.task.CITSHealthCheckTask
import landeto.cits.sdk.core.service.task.CITSSensorSamplingTask
import landeto.cits.sdk.core.utils.CITSRuntimeInfo
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil.INSTANCE as OBUProxyWrapperUtil
import app.cits.service.events.ErrorEventHandler

class CITSService(appContext: Context) {
    @JvmField var priority: CITSPriorityManager.Priority? = null
    /**
     * Keeps the application context rather than the one passed in, so this long-lived object does
     * not hold on to an Activity.
     */
    private val context: Context = appContext.applicationContext
    /**
     * Holds the registration retry timers and the delayed startService after a proxy HELLO;
     * clearing it on registration-done cancels both.
     */
    private val handlerCitsRegistration = Handler(Looper.getMainLooper())
    private val handlerFleetmetadataUpdate = Handler(Looper.getMainLooper())
    @JvmField val webSocketManager = CITSWebSocketManager(this.context)
    @JvmField val gpsTask = CITSGPSTask(this.context, webSocketManager)
    /**
     * Receives restart as a callback, so this task can trigger a full stop-and-start.
     */
    private val connectionValidationTask =
        CITSConnectionValidationTask(this.context, webSocketManager, this::restart)
    private val sensorSamplingTask = CITSSensorSamplingTask(this.context, webSocketManager)
    /**
     * Receives register as a callback, so this task can trigger re-registration.
     */
    private val healthCheckTask =
        CITSHealthCheckTask(this.context, webSocketManager, this::register)
    /**
     * The four tasks are always configured, started and stopped together through this set.
     */
    private val baseTasks =
        setOf(healthCheckTask, connectionValidationTask, gpsTask, sensorSamplingTask)
    val eventManager: CITSEventManager = CITSEventManager(ErrorEventHandler(this))
    val requestManager = CITSRequestManager(webSocketManager)
    /**
     * Set only in start; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: CITSConfiguration
    /**
     * Also replaced by handleCitsMetadataUpdate, so restart and later registrations use the newest
     * data.
     */
    lateinit var registration: CITSRegistration
    lateinit var fleetMessageManager: FleetMessageManager

    /**
     * Becomes true only when a registration-done message arrives, and is reset by stop; while
     * false, metadata updates are queued instead of sent.
     */
    @JvmField var isRegistered: Boolean = false
    /**
     * Set by startService after the tasks are configured; handleCitsMetadataUpdate reconfigures
     * the tasks only when this is true.
     */
    private var isStarted: Boolean = false
    @JvmField var isRequestingPriority: Boolean = false
    /**
     * Holds only the latest update, so a second update made before registration overwrites the
     * first.
     */
    private var queuedMetaDataUpdate: CITSRegistration? = null
    /**
     * Read by start, register, registerDevice and onMessage, so it should be set through
     * enableOBUProxy before start.
     */
    @JvmField var usingOBUProxy: Boolean = false
    @JvmField var registrationRetryAttempts: Int = 0

    private val messageCallback: CITSWebSocketMessageCallback

    init {
        messageCallback = object : CITSWebSocketMessageCallback {
            override fun onConnected() {
                connectionValidationTask.isDisconnected = false
            }

            override fun onDisconnected() {
                connectionValidationTask.isDisconnected = true
            }

            override fun onMessage(message: String) {
                // Any Throwable from parsing or handling is logged here, so a bad message does not
                // propagate into the websocket manager's callback.
                try {
                    if (usingOBUProxy) {
                        handleMessageFromOBUProxy(message)
                    } else {
                        handleMessageFromWebsocket(message)
                    }
                } catch (throwable: Throwable) {
                    CITSLogger.logError(
                        TAG,
                        "Exception occured while processing message from proxy (${throwable.message}) \n" +
                                "stacktrace: ${Log.getStackTraceString(throwable)}"
                    )
                }
            }
        }
    }

    /**
     * In proxy mode the websocket is connected only here; register afterwards just sends over this
     * connection.
     */
    private fun connectOBUProxyWebsocket() {
        webSocketManager.connectWebSocket(
            this.configuration.baseURL,
            this.usingOBUProxy,
            messageCallback = messageCallback,
            this::startService
        )
    }

    /**
     * In direct mode every register call reconnects, and the trailing lambda reads the
     * registration field when it runs, so it sends the newest registration.
     */
    private fun connectWebsocketAndRegisterDevice() {
        webSocketManager.connectWebSocket(
            this.configuration.baseURL,
            this.usingOBUProxy,
            messageCallback = messageCallback,
            { registerDevice(registration) }
        )
    }

    /**
     * Applies any cached priority's default vehicle types, then sends the update if registered or
     * queues it if not. For example, an update made before registration is queued, and the
     * registration-done handler later passes it through updateRegistration.
     */
    fun handleCitsMetadataUpdate(registration: CITSRegistration) {
        priority?.let {
            updateRegistrationWithPriorityResult(registration, it)
        }

        if (!isRegistered) {
            CITSLogger.logInfo(
                TAG,
                "Queueing metadata update because device wasn't registered yet."
            )
            queuedMetaDataUpdate = registration
        } else {
            CITSLogger.logInfo(TAG, "Updating device metadata. ${registration.debugDescription()}")

            webSocketManager.sendMessage(
                DeviceMetadataUpdate.generateDeviceMetadataUpdateStr(
                    registration.vehicleInfo,
                    registration.vehicleMetaData,
                    registration.deviceInfo,
                    registration.userId,
                    registration.sessionId,
                    registration.hasActiveRoute,
                    priority?.clientId,
                    priority?.clientSecret
                ),
                OBUProxyMessageType.CITS
            )
        }

        // Stored even when the update was only queued, so a retry or restart already carries the
        // new data.
        this.registration = registration

        if (isStarted) {
            updateCITSTasksConfiguration()
        }
    }

    private fun handleMessageFromOBUProxy(message: String) {
        // Messages that do not parse as JSON are dropped without logging.
        val json = toJSONObject(message) ?: return

        when {
            isOBUHelloResponse(json) -> {
                CITSLogger.logInfo(TAG, "Message received of type: HELLO")
                // Schedules startService 500 ms after the HELLO reply.
                handlerCitsRegistration.postDelayed(
                    { startService() },
                    OBU_PROXY_DELAY
                )
            }
            isOBUTypeEcho(json) -> {
                CITSLogger.logInfo(TAG, "Message received of type: ECHO")
            }
            isOBUTypeGPS(json) -> {
                CITSLogger.logInfo(TAG, "Message received of type: GPS")
            }
            isOBUTypeCITS(json) -> {
                // CITS messages are unwrapped and fed into the direct handler, so both transports
                // share the same handling.
                OBUProxyWrapperUtil.unwrapAsString(message)?.let {
                    handleMessageFromWebsocket(it)
                } ?: run {
                    CITSLogger.logError(TAG, "Error unwrapping CITS message")
                }
            }
            isOBUTypeFleetMetadata(json) -> {
                OBUProxyWrapperUtil.unwrapAsJSONObject(message)?.let {
                    fleetMessageManager.handleFleetMetadataResponse(it)
                } ?: run {
                    CITSLogger.logError(TAG, "Error unwrapping Fleet metadata message")
                }
            }
            isOBUTypeFleetDispatchMessage(json) -> {
                OBUProxyWrapperUtil.unwrapAsString(message)?.let {
                    fleetMessageManager.handleFleetDispatchMessage(it)
                } ?: run {
                    CITSLogger.logError(TAG, "Error unwrapping Fleet dispatch message")
                }
            }
            else -> {
                CITSLogger.logInfo(TAG, "Message received of type: UNKNOWN")
            }
        }
    }

    private fun handleMessageFromWebsocket(message: String) {
        // Only the first matching predicate in the when below runs; messages that match none are
        // ignored.
        val json = toJSONObject(message) ?: return

        when {
            isRegistrationDone(json) -> {
                // Cancels the pending registration retry timer and any delayed startService still
                // waiting on this handler.
                handlerCitsRegistration.removeCallbacksAndMessages(null)
                // Must be set before the queued update is replayed, so that
                // handleCitsMetadataUpdate sends it instead of queueing it again.
                isRegistered = true
                registrationRetryAttempts = 0
                queuedMetaDataUpdate?.let {
                    queuedMetaDataUpdate = null
                    updateRegistration(it)
                }
                // Also runs on re-registration, for example when the health check calls register,
                // but only tasks that are not already running are started.
                startCITSTasksIfNeeded()
            }
            isHealthCheckResponse(json) -> {
                healthCheckTask.handleHealthCheckResponse(json)
            }
            isCustomGPSInterval(json) -> {
                gpsTask.handleCustomSendIntervalResponse(json)
            }
            shouldResetCustomGPSInterval(json) -> {
                gpsTask.resetCustomInterval()
            }
            isPingRequest(json) -> {
                connectionValidationTask.sendPong(json)
            }
            isTLCPriorityResponse(json) -> {
                eventManager.analyzeMessage(json)
            }
            isTimestamp(json) -> {
                eventManager.analyzeMessage(json)
            }
            isSyncRequest(json) -> {
                eventManager.analyzeMessage(json)
            }
            isCITSEvent(json) -> {
                eventManager.analyzeMessage(json)
            }
        }
    }

    fun register() {
        if (usingOBUProxy) {
            registerDevice(registration)
        } else {
            connectWebsocketAndRegisterDevice()
        }
    }

    /**
     * Sends the registration and arms a retry timer that passes the same argument again. Trace:
     * the first send leaves the counter at 0; each timeout raises it, and values 1 to 4 re-send;
     * at 5 the service restarts, so there are five sends in all. Retries call registerDevice
     * directly, so in direct mode they do not reconnect.
     */
    fun registerDevice(registration: CITSRegistration) {
        CITSLogger.logInfo(TAG, "Registering device")

        webSocketManager.sendMessage(
            Registration.generateRegistrationStr(
                registration.vehicleInfo,
                registration.vehicleMetaData,
                registration.deviceInfo,
                registration.userId,
                registration.sessionId,
                registration.hasActiveRoute,
                priority?.clientId,
                priority?.clientSecret
            ),
            OBUProxyMessageType.CITS
        )

        val delayMillis = if (usingOBUProxy && registrationRetryAttempts == 0) {
            // shorter timeout for the first registration attempt over the OBU proxy
            REGISTRATION_TIMEOUT_OBU
        } else {
            DEFAULT_TIMEOUT
        }
        handlerCitsRegistration.postDelayed(
            {
                registrationRetryAttempts++
                if (registrationRetryAttempts < MAX_REGISTRATION_ATTEMPTS) {
                    registerDevice(registration)
                } else {
                    restart()
                }
            },
            delayMillis
        )
    }

    /**
     * A call made while a request is already running invokes its callback at once, without waiting
     * for that request's result.
     */
    private fun requestPriority(url: CITSBaseURL, id: String, callback: (() -> Unit)? = null) {
        if (isRequestingPriority) {
            callback?.invoke()
            return
        }

        CITSLogger.logInfo(TAG, "Requesting priority")

        isRequestingPriority = true

        CITSPriorityManager.requestPriority(
            url,
            id,
            { result ->
                isRequestingPriority = false
                // A null result clears any cached priority, so the next registration carries no
                // client id or secret.
                priority = result
                // Applies the defaults to the current registration field, which the callbacks then
                // send.
                result?.let { updateRegistrationWithPriorityResult(registration, it) }
                callback?.invoke()
            }
        )
    }

    private fun startCITSTasksIfNeeded() {
        val baseTasksToStart = baseTasks.filterNot { it.isRunning }
        baseTasksToStart.forEach { it.start() }
    }

    fun startService() {
        // Configures the tasks before registering, so they already hold the registration when the
        // registration-done handler starts them.
        CITSLogger.logInfo(TAG, "Starting CITS service. ${registration.debugDescription()}")

        updateCITSTasksConfiguration()
        isStarted = true

        // Priority is requested only when it is enabled and the id is not empty; otherwise the
        // cached priority is cleared before registering.
        if (registration.shouldRequestPriority && registration.priorityId?.isNotEmpty() == true) {
            requestPriority(
                configuration.baseURL,
                registration.priorityId as String,
                { register() }
            )
        } else {
            priority = null
            register()
        }
    }

    /**
     * With isRestart true, the logger, event manager, fleet manager and last-location timestamp
     * survive; a full stop tears them down. In both cases the flags and the retry counter are
     * reset, so the next start registers from scratch.
     */
    fun stop(isRestart: Boolean = false) {
        CITSLogger.logInfo(TAG, "Stopping CITS service")

        stopCITSTasks()

        isStarted = false
        isRegistered = false
        priority = null
        registrationRetryAttempts = 0
        handlerCitsRegistration.removeCallbacksAndMessages(null)
        handlerFleetmetadataUpdate.removeCallbacksAndMessages(null)
        webSocketManager.disconnectWebSocket("Service stop")

        if (!isRestart) {
            CITSLogger.setLoggerInstance(null)
            eventManager.destroy()
            fleetMessageManager.destroy()
            CITSRuntimeInfo.lastSentLocationTimestamp = -1
        }
    }

    private fun stopCITSTasks() {
        baseTasks.forEach { it.stop() }
    }

    private fun updateCITSTasksConfiguration() {
        baseTasks.forEach { it.updateConfiguration(registration, configuration) }
    }

    /**
     * Mutates the given registration's vehicle info in place, and only non-null defaults overwrite
     * the current values.
     */
    fun updateRegistrationWithPriorityResult(
        registration: CITSRegistration,
        priority: CITSPriorityManager.Priority
    ) {
        if (!registration.vehicleInfo.forceVehicleTypes) { // respects the developer's choice if force override is true
            priority.defaultType?.let {
                registration.vehicleInfo.vehicleType = it
            }
            priority.defaultSubType?.let {
                registration.vehicleInfo.vehicleSubType = it
            }
        }
    }

    fun enableFCDCollecting(enabled: Boolean) {
        gpsTask.isFcdAllowed = enabled
        CITSLogger.logDebug(TAG, "FCD collection enabled: $enabled")
    }

    /**
     * onMessage reads the flag on every message, so changing it while connected at once changes
     * how messages are routed.
     */
    fun enableOBUProxy(enabled: Boolean) {
        usingOBUProxy = enabled
        CITSLogger.logDebug(TAG, "Use of OBU proxy enabled: $enabled")

    }

    fun enableSensorDataCollecting(enabled: Boolean) {
        sensorSamplingTask.sensorSamplingEnabled = enabled
        CITSLogger.logDebug(TAG, "Motion sensor data collection enabled: $enabled")
    }

    /**
     * Restarts with the last stored configuration and registration, including any metadata updates
     * made since start.
     */
    fun restart() {
        CITSLogger.logInfo(TAG, "Restarting CITS service")
        stop(true)
        start(configuration, registration)
    }

    fun setCustomLocationProvider(customLocationProvider: CITSLocationProvider?) {
        gpsTask.setCustomLocationProvider(customLocationProvider)
        CITSLogger.logDebug(TAG, "Custom location provider set: ${customLocationProvider != null}")
    }

    /**
     * Each call creates a new FleetMessageManager, and proxy mode reaches startService through the
     * proxy connection instead of calling it here.
     */
    fun start(configuration: CITSConfiguration, registration: CITSRegistration) {
        this.configuration = configuration
        this.registration = registration
        fleetMessageManager = FleetMessageManager(webSocketManager)

        if (usingOBUProxy) {
            connectOBUProxyWebsocket()
        } else {
            startService()
        }
    }

    /**
     * The callback is stored on the fleet manager before sending, so the fleet metadata response
     * can report to it; a later call replaces a callback still waiting. If the metadata yields no
     * JSON string, nothing is sent and the callback stays stored.
     */
    fun updateFleetMetadata(metadata: FleetMetadata, callback: ((Boolean) -> Unit)? = null) {
        fleetMessageManager.fleetMetadataUpdateCallback = callback

        metadata.getJsonString()?.let {
            webSocketManager.sendMessage(it, OBUProxyMessageType.FLEET_META)
        } ?: run {
            CITSLogger.logError(TAG, "Error: Fleet metadata was null")
        }
    }

    fun updateRegistration(registration: CITSRegistration) {
        val priorityId: String? = registration.priorityId
        // Asks for priority only when none is cached; unlike startService, an empty id still
        // triggers a request. If a request is already running, the update is applied at once
        // without waiting for it.
        if (priority == null && registration.shouldRequestPriority && priorityId != null) {
            requestPriority(
                configuration.baseURL,
                priorityId,
                { handleCitsMetadataUpdate(registration) }
            )
        } else {
            handleCitsMetadataUpdate(registration)
        }
    }

    companion object {
        private const val TAG = "CITSService"
        /**
         * With these values, direct mode waits five times 10 s, or 50 s, before restarting; proxy
         * mode waits 2 s plus four times 10 s, or 42 s.
         */
        private const val DEFAULT_TIMEOUT = 10 * 1000L // 10 seconds
        private const val REGISTRATION_TIMEOUT_OBU = 2 * 1000L // 2 seconds
        private const val OBU_PROXY_DELAY = 500L // 0.5 seconds
        /**
         * Counts timeouts rather than resends: the timeout that brings the counter to this value
         * triggers restart instead of another send.
         */
        private const val MAX_REGISTRATION_ATTEMPTS = 5
    }
}
