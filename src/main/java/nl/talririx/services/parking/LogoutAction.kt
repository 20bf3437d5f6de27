/*
 * Logs the user out of the 4411 parking service on a background Anko thread. It POSTs an empty
 * form with the stored bearer token, then clears the stored token and customer info, and delivers
 * the result to the callback on the UI thread.
 */
package nl.talririx.services.parking

import android.content.Context
import app.result.parking.Parking4411Result
import app.config.contract.AppUtils.Helpers
import app.reports.model.AnalyticsParam
import n.a.f.q.net.WebserviceClient
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Logout; doebeiiiiii!
 */
class LogoutAction(private val context: Context,
                   private val callback: (Parking4411Result<Boolean>) -> Unit) : (AnkoAsyncContext<Parking4411Api>) -> Unit
{
    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>)
    {
        val request = WebserviceClient.getInstance(context).newRequest(context, Parking4411Api.URL_LOG_OUT)
            .addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
            .post(FormBody.Builder().build())
            .build()

        val response = Parking4411Api.executeRequest(request)
        val status = Parking4411Api.getResponseStatus(context, response)
        // The content is true only when the status is OK, so callers can test either the status or
        // the content.
        val callbackResult = Parking4411Result(status, status.isOk())

        if (!status.isOk()) Helpers.logError(receiver, "[logout] Error 4411; $status")

        //Remove oAuthToken and customerNumber
        Parking4411Api.saveOAuthToken(context, null)
        // Both values are cleared whatever the server returned, so the local login ends even when
        // the logout call fails.
        Parking4411Api.saveCustomerInfo(context, null)

        Helpers.logEventWithParams("Parking - log out", AnalyticsParam("status", "success"))

        // The callback gets only `callbackResult`, which is already built, so the response can be
        // closed before posting.
        response?.close()
        receiver.uiThread {
            callback(callbackResult)
        }
    }
}
