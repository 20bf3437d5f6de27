/*
 * Parses the body of an OK response as a single parking location and writes it into a result
 * holder shared with ParkingLocationDetailsTask, which later passes the holder's element to its UI
 * callback.
 */
package nl.talririx.services.parking

import app.model.PaymentStatus
import app.result.parking.Parking4411Result
import kotlin.jvm.internal.Ref
import nl.talririx.services.parking.model.responses.Parking4411ResponseSingleLocation
import okhttp3.Response
import nl.talririx.services.parking.model.responses.ParkingZone

/**
 * An action that parses a single parking location from
 * the HTTP response
 *
 */
class ParkingLocationDetailsAction(private val response: Response?,
                                   private val result: Ref.ObjectRef<Parking4411Result<*>>,
                                   private val responseStatus: PaymentStatus?) : Function0<Unit> {
    override fun invoke() {
        val gsonObj = Parking4411Api.getGson()
        val obj = gsonObj.fromJson(response?.body()?.string(), Parking4411ResponseSingleLocation::class.java)
        // Check if obj.status.code == 200
        obj.let {
            // Only an embedded status code of 200 replaces the element; any other code keeps the
            // status-only result with null content that the task stored first.
            when (it.status.code) {
                200 -> {
                    result.element = Parking4411Result(responseStatus, it.content)
                }
            }
        }
    }
}
