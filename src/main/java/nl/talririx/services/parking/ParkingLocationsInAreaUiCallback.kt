/*
 * Hands the finished area search result to the caller's callback; the task runs it through Anko's
 * uiThread, so the callback receives the list after the worker has filled it.
 */
package nl.talririx.services.parking

import app.result.parking.Parking4411Result
import nl.talririx.services.parking.model.common.Parking4411Location

/**
 * A function that passes the retrieved [Parking4411Result] object
 * to the callback
 */
class ParkingLocationsInAreaUiCallback(private val result: Parking4411Result<ArrayList<Parking4411Location>>,
                                       private val callback: (
                                               Parking4411Result<ArrayList<Parking4411Location>>) -> Unit) :
        (Parking4411Api) -> Unit {
    override fun invoke(it: Parking4411Api) {
        callback(result)
    }
}
