package nl.talririx.services.parking

import android.content.Context
import n.a.f.q.net.WebserviceClient
import app.result.parking.Parking4411Result
import app.util.LocalizedText
import app.core.runSafely
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * This request (POST string) is used to retrieve an access token based on an
 * [authorizationCode].
 *
 * @param context a [Context] object
 * @param authorizationCode required parameter to retrieve for OAuthToken by code
 * @param codeVerifier The processed code verifier string
 * @param callback the function to serve the [Parking4411Result] object to
 */
class OauthTokenByCodeTask(private val context: Context,
                           private val authorizationCode: String,
                           private val codeVerifier: String,
                           private val callback: ((Parking4411Result<Boolean>) -> Unit)) : (AnkoAsyncContext<Parking4411Api>) -> Unit {
    override fun invoke(workerRef: AnkoAsyncContext<Parking4411Api>) {
        val httpClient = WebserviceClient.getInstance(context)
        val webservice = httpClient.newRequest(context, Parking4411Api.URL_OAUTH_TOKEN)

        val requestBody = FormBody.Builder().also {
            it.add("code", authorizationCode)
            it.add("client_id", Parking4411Api.getClientId(context))
            it.add("grant_type", "authorization_code")
            it.add("redirect_uri", Parking4411Api.getRedirectUri(context))
            it.add("code_verifier", codeVerifier)
        }

        // The form body carries the authorization code together with the code verifier, so the
        // server can match this exchange to the challenge sent when the code was requested.
        webservice.method("POST", requestBody.build())

        val response = Parking4411Api.executeRequest(webservice.build())
        val responseStatus = Parking4411Api.getResponseStatus(context, response)
        // The result only reports whether the status was OK. A parse failure in the save step does
        // not turn it into a failure.
        val result = Parking4411Result<Boolean>(responseStatus, responseStatus.isOk())
        if (responseStatus.isOk()) {
            // Parse the response and save the OAuth token
            runSafely(SaveOauthTokenAction(response, context))
        } else {
            LocalizedText.logError("[getOauthTokenByCode] Error 4411; ", responseStatus, workerRef)
        }
        // The body is read inside the save action, so closing must come after it. Closing earlier
        // would leave nothing to parse.
        response?.close()

        // The callback is always posted to the UI thread, on both success and failure.
        workerRef.uiThread(OauthTokenUiCallback(result, callback))
    }

}
