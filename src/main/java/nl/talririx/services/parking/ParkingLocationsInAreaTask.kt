package nl.talririx.services.parking

import android.content.Context
import app.core.runSafely
import n.a.f.q.net.WebserviceClient
import app.result.parking.Parking4411Result
import app.util.LocalizedText
import nl.talririx.services.parking.model.common.Parking4411Location
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * This request is used to retrieve a list of Parking locations.
 * List of parking locations is retrieved for the [latitude], [longitude].
 *
 * @param context a [Context] object
 * @param latitude required parameter to retrieve for parked [latitude]
 * @param longitude required parameter to retrieve for parked [longitude]
 * @param radiusInMeters the search radius
 * @param limit the maximum number of locations
 * @param callback the function to serve the [Parking4411Result] object to
 */
class ParkingLocationsInAreaTask(private val context: Context,
                                 private val latitude: Double,
                                 private val longitude: Double,
                                 private val radiusInMeters: Float,
                                 private val limit: Int,
                                 private val callback: ((Parking4411Result<ArrayList<Parking4411Location>>) -> Unit)) : (AnkoAsyncContext<Parking4411Api>) -> Unit {
    override fun invoke(workerRef: AnkoAsyncContext<Parking4411Api>) {
        val httpClient = WebserviceClient.getInstance(context)
        // The query is built by string interpolation without encoding, so doubles and floats
        // appear in their toString form, e.g. radius=500.0.
        val webservice = httpClient.newRequest(context, "${Parking4411Api.URL_PARKING_LOCATIONS_ALT}?latitude=$latitude&longitude=$longitude&radius=$radiusInMeters&types=pd&limit=$limit")
        webservice.addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
        webservice.get()
        val response = Parking4411Api.executeRequest(webservice.build())
        val responseStatus = Parking4411Api.getResponseStatus(context, response)
        // This starts with an empty list, so a failed request delivers an empty list rather than
        // null.
        val result = Parking4411Result(responseStatus, ArrayList<Parking4411Location>())
        if (responseStatus.isOk()) {
            // The merge appends into the same list object that the UI callback will deliver.
            runSafely(ParkingLocationsMergeAction(response, result))
        } else {
            LocalizedText.logError("[getParkingLocationsInArea] Error 4411; ", responseStatus, workerRef)
        }
        // This closes after the merge has read the body.
        response?.close()
        workerRef.uiThread(ParkingLocationsInAreaUiCallback(result, callback))
    }

}
