package nl.talririx.services.parking

import app.result.parking.Parking4411Result
import kotlin.jvm.internal.Ref

/**
 * A function that passes the retrieved [Parking4411Result] object
 * to the callback
 */
class ParkingLocationDetailsUiCallback(private val result: Ref.ObjectRef<Parking4411Result<*>>,
                                       private val callback: (
                                               Parking4411Result<*>) -> Unit) :
        Function1<Parking4411Api, Unit> {
    override fun invoke(it: Parking4411Api) {
        // element is read when the callback runs, so it reflects whatever the action stored
        // before.
        callback(result.element)
    }
}
