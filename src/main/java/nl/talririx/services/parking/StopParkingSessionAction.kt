/*
 * Stops an existing 4411 parking session on a background Anko thread. It sends a PUT with an empty
 * form to the stop URL for the session id and parses the returned session when the status is OK.
 * It logs the outcome to the report log and analytics and passes a status-plus-session result to
 * the callback on the UI thread.
 */
package nl.talririx.services.parking

import android.content.Context
import app.result.parking.Parking4411Result
import app.config.contract.AppUtils.Helpers
import app.reports.model.AnalyticsParam
import n.a.f.q.net.WebserviceClient
import app.core.runSafely
import app.logging.ReportLogger
import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.services.parking.model.responses.Parking4411ResponseSession
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class StopParkingSessionAction(private val context: Context,
                               private val session: Parking4411Session,
                               private val callback: (Parking4411Result<Parking4411Session?>) -> Unit) : (AnkoAsyncContext<Parking4411Api>) -> Unit
{
    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>)
    {
        // `URL_STOP_SESSION` is a format string, and the session id is filled into its placeholder
        // as text.
        val request = WebserviceClient.getInstance(context).newRequest(context, String.format(Parking4411Api.URL_STOP_SESSION, session.id.toString()))
            .addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
            .put(FormBody.Builder().build())
            .build()
        val response = Parking4411Api.executeRequest(request)
        val status = Parking4411Api.getResponseStatus(context, response)

        // Null content is the default, so a failed stop reports its status without a session.
        var callbackResult = Parking4411Result<Parking4411Session?>(status, null)

        ReportLogger.logActionResponse(response?.code(), "stopping parking session")

        if (status.isOk())
        {
            runSafely {
                //Get parking-session object
                val stoppedSession = Parking4411Api.gson.fromJson(response?.body()?.string(), Parking4411ResponseSession::class.java)
                // The server's copy of the stopped session replaces the default, so callers get
                // its returned state, not the `session` passed in.
                callbackResult = Parking4411Result(status, stoppedSession.content)

                //Details for logging
                val sessionId = callbackResult.content?.id
                // Zone, customer and plate come from the response, not from the input session, and
                // each may be null through the safe calls.
                val zone = callbackResult.content?.details?.locationCode
                val customer = callbackResult.content?.customer
                val licensePlate = callbackResult.content?.details?.licensePlate

                ReportLogger.logger.info("${ReportLogger.parkingTag} Parking action stopped [session $sessionId] [zone $zone] [customer $customer] [licensePlate $licensePlate]")
            }

            // This success event is tied to the status alone, not to whether the body parsed.
            Helpers.logEventWithParams("parking - session stop", AnalyticsParam("status", "success"))
        }
        else
        {
            Helpers.logError(receiver, "[stopParkingSession] Error 4411; $status")
            // The failure event records the status key so errors can be grouped by kind.
            Helpers.logEventWithParams("parking - session stop", AnalyticsParam("status", status.key))
        }

        // The body was already consumed by parsing, and the callback uses only `callbackResult`,
        // so the response is closed before the callback runs.
        response?.close()
        receiver.uiThread {
            callback(callbackResult)
        }
    }
}
