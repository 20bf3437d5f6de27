/*
 * Loads every customer linked to the signed-in account and stores the first customer of type
 * "easy" as the app's current customer. The stored customer is later read through Parking4411Api,
 * for example as the fallback customer number when fetching licence plates. The request is a
 * bearer-authorised GET. The parsed list is returned to the caller on the UI thread, and the list
 * is empty when the request fails.
 */
package nl.talririx.services.parking

import android.content.Context
import app.result.parking.Parking4411Result
import n.a.f.q.net.WebserviceClient
import app.core.runSafely
import nl.talririx.services.parking.model.common.Parking4411Customer
import nl.talririx.services.parking.model.responses.Parking4411ResponseCustomers
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

// Get customers for account
internal class GetCustomersForAccount(private val context: Context,
                                      private val callback: (result: Parking4411Result<ArrayList<Parking4411Customer>>) -> Unit) : (AnkoAsyncContext<Parking4411Api>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {

        val request = WebserviceClient.getInstance(context).newRequest(context, Parking4411Api.URL_CUSTOMERS)
        request.addHeader("Authorization", "Bearer " + Parking4411Api.getOAuthToken(context))

        request.get()

        val response = Parking4411Api.executeRequest(request.build())
        val parking4411Status = Parking4411Api.getResponseStatus(context, response)

        // Empty content with the real status is what callers see on failure.
        val result = Parking4411Result<ArrayList<Parking4411Customer>>(parking4411Status, arrayListOf())
        if (parking4411Status.isOk) {
            runSafely {
                val body = response?.body()?.string()
                val data = Parking4411Api.gson.fromJson(body, Parking4411ResponseCustomers::class.java)

                val easyCustomer = data.content.find { it.type == "easy" }
                // Only the first customer of type "easy" is saved, or null when there is none
                Parking4411Api.saveCustomerInfo(context, easyCustomer)

                // The full list is returned, including customers of other types.
                result.content.addAll(data.content)
            }
        } else {
            ("[getCustomersForAccount] Error 4411; " + parking4411Status).logError(receiver)
        }

        response?.close()

        receiver.uiThread { callback.invoke(result) }
    }
}
