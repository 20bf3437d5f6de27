/*
 * Assembles a TT_ME JSON message that pairs one monitoring event with one alert raised for it. The
 * caller supplies a use case, an event and an alert. The event becomes a nested TT_ME_Event object
 * and the alert a nested TT_ME_Alert object. Both locations are turned into GeoJSON, and both
 * times are formatted as UTC strings with milliseconds. The nullable event id, subcategory,
 * heading and description are written as empty strings rather than left out.
 */
package landeto.cits.sdk.core.model.request

import landeto.cits.sdk.core.extensions.Location_ExtensionsKt.toGeoJson
import landeto.cits.sdk.core.model.enums.monitoring.UseCase
import landeto.cits.sdk.core.utils.DateHelper
import landeto.cits.sdk.core.utils.DateHelper.INSTANCE as DateHelper
import org.json.JSONObject

class MonitoringEvaluationEvent {

    companion object {
        fun generateMonitoringAndEvaluationMessage(
            useCase: UseCase,
            event: MonitoringEvent,
            alert: MonitoringAlert,
            vehicleType: String = "car",
            userId: String = ""
        ): JSONObject {
            val monitoringMessage = JSONObject()
            monitoringMessage.put("type", "TT_ME")
            val event1 = JSONObject()
            event1.put("type", "TT_ME_Event")
            event1.put("Event_instantie_id", event.id.orEmpty())
            event1.put("Usecase_id", useCase.usecaseId)
            // The subcategory is sent in its string form, or empty when the use case has none.
            event1.put("Subcategorie_usecase_id", useCase.subcategory?.toString().orEmpty())

            val geoJsonEventLocation = toGeoJson(event.location)

            event1.put("Locatie", geoJsonEventLocation)

            // UTC time with milliseconds, e.g. 2019-05-20T08:02:02.599Z
            val time =
                DateHelper.getTimeFromMillisUTC(event.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            event1.put("Tijd", time)

            event1.put(
                "Heading",
                event.heading?.toString().orEmpty()
            )
            monitoringMessage.put("TT_ME_Event", event1)

            val alertMessage = JSONObject()
            alertMessage.put("type", "TT_ME_Alert")

            // The same event id, or empty, is repeated in the alert part to link it to the event.
            alertMessage.put("Event_instantie_id", event.id.orEmpty())
            // userId defaults to empty, so an alert with no user still carries the User_id key.
            alertMessage.put("User_id", userId)

            alertMessage.put("Voertuigtype", vehicleType)
            alertMessage.put("Alert_id", alert.id)

            val geoJsonUserLocation = toGeoJson(alert.userLocation)
            alertMessage.put("Alert_locatie", geoJsonUserLocation)

            alertMessage.put(
                "Alert_time",
                DateHelper.getTimeFromMillisUTC(
                    alert.timestamp,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )
            )
            alertMessage.put("Alert_content", alert.description.orEmpty())

            monitoringMessage.put("TT_ME_Alert", alertMessage)

            return monitoringMessage
        }
    }
}
