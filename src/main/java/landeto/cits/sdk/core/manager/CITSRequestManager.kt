/*
 * Builds parking, route, event-confirmation and monitoring messages through the request model
 * generators and sends each one over the injected web socket manager with the CITS message type,
 * then writes an info log. Each method is fire-and-forget: it returns nothing, and nothing here
 * reads a reply. The class keeps no state besides the manager, so its methods can be called in any
 * order and any number of times.
 */
package landeto.cits.sdk.core.manager

import android.location.Location
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.enums.OBUProxyMessageType
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.model.request.EventConfirmation
import landeto.cits.sdk.core.model.request.MonitoringAlert
import landeto.cits.sdk.core.model.request.MonitoringEvaluationEvent
import landeto.cits.sdk.core.model.request.MonitoringEvent
import landeto.cits.sdk.core.model.request.parking.ParkingRequest
import landeto.cits.sdk.core.model.request.parking.ParkingsNearRequest
import landeto.cits.sdk.core.model.request.parking.RouteRequest

/**
 * Every outgoing message passes through this manager; it is public, so callers can reach the same
 * instance.
 */
class CITSRequestManager(val webSocketManager: CITSWebSocketManager) {

    companion object {
        private const val TAG = "RequestManager"
    }

    fun requestParking(requestId: String, parkingId: String) {
        webSocketManager.sendMessage(
            ParkingRequest.generateParkingRequestStr(
                requestId,
                parkingId
            ),
            OBUProxyMessageType.CITS
        )
        // This log line is written once sendMessage returns, whatever the outcome of the send.
        CITSLogger.logInfo(TAG, "Parkings requested")
    }

    fun requestParkingsNear(
        location: Location,
        requestId: String,
        attribute1: Boolean,
        attribute2: Boolean
    ) {
        // The location, request id and the two flags are forwarded in this order unchanged; this
        // class gives the flags no meaning.
        webSocketManager.sendMessage(
            ParkingsNearRequest.generateParkingsNearRequestStr(
                location,
                requestId,
                attribute1,
                attribute2
            ),
            OBUProxyMessageType.CITS
        )
        CITSLogger.logInfo(TAG, "ParkingsNear requested")
    }

    fun requestRoute(
        startLocation: Location,
        endLocation: Location,
        requestID: String,
        attribute1: Boolean,
        attribute2: Boolean,
        attribute3: Boolean,
        vehicleType: String
    ) {
        // vehicleType is passed through as a raw string with no checking here.
        webSocketManager.sendMessage(
            RouteRequest.generateRouteRequestStr(
                startLocation,
                endLocation,
                requestID,
                attribute1,
                attribute2,
                attribute3,
                vehicleType
            ),
            OBUProxyMessageType.CITS
        )
        CITSLogger.logInfo(TAG, "Route requested")
    }

    fun sendEventConfirmation(eventId: String, timestamp: String, status: Int) {
        webSocketManager.sendMessage(
            EventConfirmation.generateEventConfirmationStr(
                eventId,
                timestamp,
                status
            ),
            OBUProxyMessageType.CITS
        )
        // The event id is logged so that confirmations can be matched to events in the log.
        CITSLogger.logInfo(TAG, "Event confirmed from client: $eventId")
    }

    fun sendEventMonitoringAndEvaluation(
        useCase: UseCase,
        monitoringEvent: MonitoringEvent,
        monitoringAlert: MonitoringAlert
    ) {
        // Unlike the other generators, this one returns an object, which is turned into the wire
        // string with toString.
        webSocketManager.sendMessage(
            MonitoringEvaluationEvent.generateMonitoringAndEvaluationMessage(
                useCase, monitoringEvent, monitoringAlert
            ).toString(),
            OBUProxyMessageType.CITS
        )
        // The use case is identified in the log by its enum name.
        CITSLogger.logInfo(TAG, "Monitoring and evaluation sent for use case ${useCase.name}")
    }
}
