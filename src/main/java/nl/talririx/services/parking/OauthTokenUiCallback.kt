package nl.talririx.services.parking

import app.result.parking.Parking4411Result

/**
 * A function that passes the retrieved [Parking4411Result] object
 * to the callback
 */
class OauthTokenUiCallback(private val result: Parking4411Result<Boolean>,
                           private val callback: (Parking4411Result<Boolean>) -> Unit
) : Function1<Parking4411Api, Unit> {
    /**
     * The worker's receiver is not used. Only the result captured when the object was built is
     * passed on.
     */
    override fun invoke(it: Parking4411Api) {
        callback(result)
    }
}
