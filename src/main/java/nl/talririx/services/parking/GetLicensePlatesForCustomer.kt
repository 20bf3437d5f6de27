/*
 * Fetches the licence plates of a given customer, or of the stored customer when none is given,
 * and returns them on the UI thread. It uses the same request, status and close sequence as the
 * other parking calls. It also logs the raw body on success and suppresses the callback when the
 * token is reported invalid.
 */
package nl.talririx.services.parking

import android.content.Context
import app.result.parking.Parking4411Result
import app.model.PaymentStatus
import n.a.f.q.net.WebserviceClient
import app.core.runSafely
import app.logging.ReportLogger
import nl.talririx.services.parking.model.common.Parking4411Customer
import nl.talririx.services.parking.model.responses.Parking4411ResponseLicensePlates
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

// Get license plates for customer
internal class GetLicensePlatesForCustomer(private val customer: Parking4411Customer?,
                                           private val context: Context,
                                           private val callback: (Parking4411Result<ArrayList<Any>>) -> Unit) : (AnkoAsyncContext<Parking4411Api>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {

        // An explicit customer's number wins. A null customer, or a customer whose number is null,
        // falls back to the number saved by GetCustomersForAccount.
        val customerNumber = customer?.number ?: Parking4411Api.getCustomerNumber(context)
        val request = WebserviceClient.getInstance(context).newRequest(context, String.format(Parking4411Api.URL_LICENSE_PLATES, customerNumber))
        request.addHeader("Authorization", "Bearer " + Parking4411Api.getOAuthToken(context))

        request.get()

        val response = Parking4411Api.executeRequest(request.build())
        val parking4411Status = Parking4411Api.getResponseStatus(context, response)

        // The list stays empty unless the status is OK and the body parses.
        val result = Parking4411Result<ArrayList<Any>>(parking4411Status, arrayListOf())
        if (parking4411Status.isOk) {
            runSafely {
                val body = response?.body()?.string()
                val data = Parking4411Api.gson.fromJson(body, Parking4411ResponseLicensePlates::class.java)

                result.content.addAll(data.content)

                // The whole response body goes to the report log on success.
                ReportLogger.logger.info("[Parking] [getLicensePlatesForCustomer] License plates result: " + body)
            }
        } else {
            ("[getLicensePlatesForCustomer] Error 4411; " + parking4411Status).logError(receiver)
        }

        // The response is closed before the invalid-token check, so it is released even when the
        // callback is skipped.
        response?.close()

        // On an invalid token no result is delivered to the callback
        if (parking4411Status != PaymentStatus.INVALID_TOKEN) {
            receiver.uiThread { callback.invoke(result) }
        }
    }
}
