/*
 * Requests a web login token on a worker thread and delivers it on the UI thread. The call is an
 * authorized POST with an empty form body. The shared holder first gets a status-only result,
 * WebLoginTokenAction overwrites it on an OK status, and WebLoginTokenUiCallback reads whatever
 * the holder holds last.
 */
package nl.talririx.services.parking

import android.content.Context
import app.core.runSafely
import n.a.f.q.net.WebserviceClient
import app.result.parking.Parking4411Result
import app.util.LocalizedText
import kotlin.jvm.internal.Ref
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import nl.talririx.services.parking.model.common.Parking4411Token

/**
 * This request (POST string) is used to retrieve a web login token [Parking4411Token] linked to a user.
 *
 * @param context a [Context] object
 * @param callback the function to serve the [Parking4411Result] object to
 */
class WebLoginTokenTask(private val context: Context,
                        private val callback: ((
                                Parking4411Result<*>) -> Unit)) :
        (AnkoAsyncContext<Parking4411Api>) -> Unit {
    override fun invoke(workerRef: AnkoAsyncContext<Parking4411Api>) {
        val httpClient = WebserviceClient.getInstance(context)
        val webservice = httpClient.newRequest(context, Parking4411Api.URL_GET_WEB_TOKEN)
        webservice.addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
        // An empty FormBody still gives OkHttp a body, which POST requires.
        webservice.method("POST", FormBody.Builder().build())
        val response = Parking4411Api.executeRequest(webservice.build())
        val responseStatus = Parking4411Api.getResponseStatus(context, response)
        val result = Ref.ObjectRef<Parking4411Result<*>>()
        // Seeded with null content, so a failed status or parse still reaches the callback with
        // the status.
        result.element = Parking4411Result<Parking4411Token>(responseStatus, null)
        if (responseStatus.isOk()) {
            runSafely(WebLoginTokenAction(response, result, responseStatus))
        } else {
            LocalizedText.logError("[getWebLoginToken] Error 4411; ", responseStatus, workerRef)
        }
        // Closed only after the action has read the body; closing earlier would leave nothing to
        // parse.
        response?.close()
        workerRef.uiThread(WebLoginTokenUiCallback(result, callback))
    }

}
