/*
 * Adds a licence plate to the stored customer by POSTing it as form data to a URL built from the
 * customer number and the plate. The class is a function object run inside an Anko async context.
 * It builds the authorised request, runs it through Parking4411Api, maps the response to a status,
 * logs one analytics event, closes the response and passes the boolean outcome to the callback on
 * the UI thread.
 */
package nl.talririx.services.parking

import android.content.Context
import app.reports.model.AnalyticsParam
import n.a.f.q.net.WebserviceClient
import app.config.contract.AppUtils
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

// Add license plate to customer
internal class AddLicensePlateToCustomer(private val context: Context,
                                         private val licensePlate: String,
                                         private val callback: (status: Boolean) -> Unit) : (AnkoAsyncContext<Parking4411Api>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {

        val customerNumber = Parking4411Api.getCustomerNumber(context)
        val request = WebserviceClient.getInstance(context).newRequest(context, String.format(Parking4411Api.URL_LICENSE_PLATES, customerNumber, licensePlate))
        request.addHeader("Authorization", "Bearer " + Parking4411Api.getOAuthToken(context))

        val body = FormBody.Builder().add("licenseplate", licensePlate).build()

        request.method("POST", body)

        val response = Parking4411Api.executeRequest(request.build())
        val parking4411Status = Parking4411Api.getResponseStatus(context, response)

        if (parking4411Status.isOk.not()) {

            ("[getLicensePlatesForCustomer] Error 4411; " + parking4411Status).logError(receiver)

            // The same event name is logged on both branches. A failure carries the status key as
            // its value, and a success carries the literal "success".
            AppUtils.Helpers.logEventWithParams("Parking - add license plate", AnalyticsParam("status", parking4411Status.key))
        } else {
            AppUtils.Helpers.logEventWithParams("Parking - add license plate", AnalyticsParam("status", "success"))
        }


        // The response is closed before the callback is scheduled. The safe call lets this line
        // run when executeRequest yields no response.
        response?.close()

        // Only isOk reaches the caller, so the failure detail is available only in the log and the
        // analytics event.
        receiver.uiThread { callback.invoke(parking4411Status.isOk) }
    }
}
