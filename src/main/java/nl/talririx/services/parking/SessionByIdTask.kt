package nl.talririx.services.parking

import android.content.Context
import app.core.runSafely
import n.a.f.q.net.WebserviceClient
import app.result.parking.Parking4411Result
import app.util.LocalizedText
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import nl.talririx.services.parking.model.common.Parking4411Session

/**
 * This request is used to retrieve a specific Parking session linked to a user
 *
 * @param context a [Context] object
 * @param id required parameter to retrieve for parking [id]
 * @param callback the function to serve the [Parking4411Result] object to
 */
class SessionByIdTask(private val context: Context,
                      private val id: Int,
                      private val callback: ((
                              Parking4411Result<*>) -> Unit)) :
        (AnkoAsyncContext<Parking4411Api>) -> Unit {
    override fun invoke(workerRef: AnkoAsyncContext<Parking4411Api>) {
        val httpClient = WebserviceClient.getInstance(context)
        // Example: id 42 is formatted as "42" into the session URL's placeholder.
        val url = String.format(Parking4411Api.URL_GET_SESSION, id.toString())
        val webservice = httpClient.newRequest(context, url)
        webservice.addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
        webservice.get()
        val response = Parking4411Api.executeRequest(webservice.build())
        val responseStatus = Parking4411Api.getResponseStatus(context, response)
        val result = Ref.ObjectRef<Parking4411Result<*>>()
        // The default carries the status with null content for failure and parse errors.
        result.element = Parking4411Result<Parking4411Session>(responseStatus, null)
        if (responseStatus.isOk()) {
            // The action replaces element only when parsing succeeds.
            runSafely(SessionByIdAction(response, result, responseStatus))
        } else {
            LocalizedText.logError("[getSessionById] Error 4411; ", responseStatus, workerRef)
        }
        // This closes after the action has read the body.
        response?.close()
        workerRef.uiThread(SessionByIdUiCallback(result, callback))
    }

}
