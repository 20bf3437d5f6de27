/*
 * Removes one licence plate from the stored customer by sending an authorised DELETE to a URL
 * built from the customer number and the plate. It follows the same sequence as adding a plate:
 * execute, map to a status, log analytics, close the response, then report a boolean on the UI
 * thread.
 */
package nl.talririx.services.parking

import android.content.Context
import app.reports.model.AnalyticsParam
import n.a.f.q.net.WebserviceClient
import app.config.contract.AppUtils
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

// Delete license plate for customer
internal class DeleteLicensePlateForCustomer(private val context: Context,
                                             private val licensePlate: String,
                                             private val callback: (status: Boolean) -> Unit) : (AnkoAsyncContext<Parking4411Api>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {

        val customerNumber = Parking4411Api.getCustomerNumber(context)
        // This uses the single-plate URL template, unlike the plate-list template used to add and
        // fetch plates.
        val request = WebserviceClient.getInstance(context).newRequest(context, String.format(Parking4411Api.URL_LICENSE_PLATE, customerNumber, licensePlate))
        request.addHeader("Authorization", "Bearer " + Parking4411Api.getOAuthToken(context))

        // This sets the DELETE method. No form body is attached here, unlike the POST used to add
        // a plate.
        request.delete()

        val response = Parking4411Api.executeRequest(request.build())
        val parking4411Status = Parking4411Api.getResponseStatus(context, response)

        if (parking4411Status.isOk.not()) {

            ("[deleteLicensePlateForCustomer] Error 4411; " + parking4411Status).logError(receiver)

            AppUtils.Helpers.logEventWithParams("Parking - remove license plate", AnalyticsParam("status", parking4411Status.key))
        } else {
            AppUtils.Helpers.logEventWithParams("Parking - remove license plate", AnalyticsParam("status", "success"))
        }

        // Closing happens before the UI-thread hop, so the callback never holds an open response.
        response?.close()

        receiver.uiThread { callback.invoke(parking4411Status.isOk) }
    }
}
