/*
 * Asks the 4411 parking service whether a parking code is valid, on the background thread of an
 * Anko async context, and hands the answer to the callback on the UI thread.
 */
package nl.talririx.services.parking

import android.content.Context
import app.config.contract.AppUtils.Helpers
import n.a.f.q.net.WebserviceClient
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class IsValidParkingCodeAction(private val context: Context,
                               private val code: String,
                               private val callback: (Boolean) -> Unit) : (AnkoAsyncContext<Parking4411Api>) -> Unit
{
    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>)
    {
        val request = WebserviceClient.getInstance(context).newRequest(context, Parking4411Api.URL_VALIDATE_PARKING_CODE + code)
            .addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
            .get()
            .build()

        val response = Parking4411Api.executeRequest(request)

        //Response 204 = correctKey
        val code = response?.code()
        // The local `code` now holds the HTTP status and shadows the `code` constructor property,
        // which was used only to build the URL above.
        Helpers.logError(receiver, "Response $code")

        receiver.uiThread {
            // A null status (no response) or any status other than 204, including 200, counts as
            // invalid.
            callback(code != null && code == 204)
        }

        // The callback reads only the status already captured, so closing the response after
        // posting it is harmless.
        response?.close()
    }
}
