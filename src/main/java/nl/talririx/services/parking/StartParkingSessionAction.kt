/*
 * Starts a 4411 parking session on a background Anko thread. It POSTs the plate, location code,
 * customer number and country, then parses the returned session when the status is OK. It logs the
 * outcome to the report log and analytics and hands a status-plus-session result to the callback
 * on the UI thread.
 */
package nl.talririx.services.parking

import android.content.Context
import app.result.parking.Parking4411Result
import app.config.contract.AppUtils.Helpers
import app.reports.model.AnalyticsParam
import n.a.f.q.net.WebserviceClient
import app.core.runSafely
import app.logging.ReportLogger
import nl.talririx.services.parking.model.common.Parking4411Customer
import nl.talririx.services.parking.model.common.Parking4411LicensePlate
import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.services.parking.model.responses.Parking4411ResponseSession
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Start parking-session
 * @param customer customer to park for
 */
class StartParkingSessionAction(private val customer: Parking4411Customer?,
                                private val context: Context,
                                private val licensePlate: Parking4411LicensePlate,
                                private val parkingLocationCode: String,
                                private val callback: (Parking4411Result<Parking4411Session?>) -> Unit) : (AnkoAsyncContext<Parking4411Api>) -> Unit
{
    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>)
    {
        //The 'normal' custom request or the 4411 user being used:
        val customerNumber = customer?.number ?: Parking4411Api.getCustomerNumber(context)

        // The customer number above comes from the given customer when there is one, otherwise
        // from the stored 4411 account, so a null `customer` still sends a number.
        val request = WebserviceClient.getInstance(context).newRequest(context, Parking4411Api.URL_START_SESSION)
            .addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
            .post(FormBody.Builder().apply {
                add("licenseplate", licensePlate.number)
                add("location", parkingLocationCode)
                add("customer", customerNumber)
                add("country", Parking4411Api.COUNTRY_CODE)
            }.build())
            .build()

        val response = Parking4411Api.executeRequest(request)
        val status = Parking4411Api.getResponseStatus(context, response)

        // The result starts with null content, so a non-OK status still reaches the callback with
        // its status and no session.
        var callbackResult = Parking4411Result<Parking4411Session?>(status, null)
        ReportLogger.logActionResponse(response?.code(), "starting parking session")

        if (status.isOk())
        {
            runSafely {
                //Get new Session ID
                val parkingSession = Parking4411Api.gson.fromJson(response?.body()?.string(), Parking4411ResponseSession::class.java)
                // `string()` consumes the body, so it can be read only once; `callbackResult` is
                // replaced only after parsing has returned.
                callbackResult = Parking4411Result(status, parkingSession.content)

                // `id` can be null if the server sent no content; the log line then shows "null"
                // for it.
                val sessionId = callbackResult.content?.id
                val plate = licensePlate.number

                //Report in the log
                ReportLogger.logger.info("${ReportLogger.parkingTag} Parking action started [session $sessionId] [zone $parkingLocationCode] [customer $customerNumber] [licensePlate $plate]")
            }

            // The success event depends only on the status, so it is logged even if parsing inside
            // `runSafely` did not complete.
            Helpers.logEventWithParams("parking - session start", AnalyticsParam("status", "success"))
        }
        else
        {
            Helpers.logError(receiver, "[startParkingSession] Error 4411; $status")
            // On failure the status key is sent in place of "success", so analytics can tell the
            // error kinds apart.
            Helpers.logEventWithParams("parking - session start", AnalyticsParam("status", status.key))
        }

        // The body has been read by now, and the callback gets only the already built result, so
        // closing first is fine.
        response?.close()
        receiver.uiThread {
            callback(callbackResult)
        }
    }
}
