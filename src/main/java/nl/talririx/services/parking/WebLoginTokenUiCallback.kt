package nl.talririx.services.parking

import app.result.parking.Parking4411Result
import kotlin.jvm.internal.Ref

/**
 * A function that passes the retrieved [Parking4411Result] object
 * to the callback
 */
class WebLoginTokenUiCallback(private val result: Ref.ObjectRef<Parking4411Result<*>>,
                              private val callback: (
                                      Parking4411Result<*>) -> Unit) :
        (Parking4411Api) -> Unit {
    override fun invoke(it: Parking4411Api) {
        // This passes the element as it stands when the UI thread runs.
        callback(result.element)
    }
}
