package nl.talririx.services.parking

import android.content.Context
import app.core.runSafely
import app.logging.ReportLogger
import n.a.f.q.net.WebserviceClient
import app.result.parking.Parking4411Result
import app.util.LocalizedText
import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import nl.talririx.services.parking.model.responses.ParkingZone

/**
 * This request is used to retrieve the details of a single parking location
 * for the given [parkingZoneCode].
 *
 * @param context a [Context] object
 * @param parkingZoneCode required parameter with the code of the parking location
 * @param callback the function to serve the [Parking4411Result] object to
 */
class ParkingLocationDetailsTask(private val parkingZoneCode: String,
                                 private val context: Context,
                                 private val callback: (
                                         Parking4411Result<*>) -> Unit) : (AnkoAsyncContext<Parking4411Api>) -> Unit {
    override fun invoke(workerRef: AnkoAsyncContext<Parking4411Api>) {
        // Build the request and add the country
        val urlToRetrieveParkingDetails = String.format(Parking4411Api.URL_GET_LOCATION, parkingZoneCode)
        // If parsing fails, url is null and url.toString() gives the string "null", so the request
        // goes to that string.
        val url = HttpUrl.parse(urlToRetrieveParkingDetails)?.newBuilder()
        url?.addQueryParameter("country", Parking4411Api.COUNTRY_CODE)
        val httpClient = WebserviceClient.getInstance(context)
        val webservice = httpClient.newRequest(context, url.toString())

        // The stored token is read on every call; a missing token is still sent in the header.
        webservice.addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
        webservice.get()

        val response = Parking4411Api.executeRequest(webservice.build())
        val responseStatus = Parking4411Api.getResponseStatus(context, response)
        // A shared reference lets the action replace the result while this task keeps the same
        // holder for the UI callback.
        val result = Ref.ObjectRef<Parking4411Result<*>>()
        // The default result holds the status with null content, so a failure or parse error still
        // reaches the callback.
        result.element = Parking4411Result<ParkingZone>(responseStatus, null)
        ReportLogger.logActionResponse(response?.code(), "retrieve parking zone")
        if (responseStatus.isOk()) {
            runSafely(ParkingLocationDetailsAction(response, result, responseStatus))
        } else {
            LocalizedText.logError("[getParkingLocationDetailsFromCode] Error 4411; ", responseStatus, workerRef)
        }

        // This closes only after the action has read the body.
        response?.close()

        workerRef.uiThread(ParkingLocationDetailsUiCallback(result, callback))
    }

}
