/*
 * Parses the body of an OK web-token response and stores its content, with the status the task
 * received, as the element of the holder that WebLoginTokenTask later passes to its UI callback.
 */
package nl.talririx.services.parking

import app.model.PaymentStatus
import app.result.parking.Parking4411Result
import kotlin.jvm.internal.Ref
import nl.talririx.services.parking.model.responses.Parking4411ResponseToken
import okhttp3.Response
import nl.talririx.services.parking.model.common.Parking4411Token

/**
 * An action that parses a [Parking4411Token] from the HTTP response
 *
 */
class WebLoginTokenAction(private val response: Response?,
                          private val result: Ref.ObjectRef<Parking4411Result<*>>,
                          private val responseStatus: PaymentStatus?) : Function0<Unit> {
    override fun invoke() {
        val gsonObj = Parking4411Api.getGson()
        val obj = gsonObj.fromJson(response?.body()?.string(), Parking4411ResponseToken::class.java)
        // No embedded status is checked; reaching this line replaces the null-content placeholder.
        result.element = Parking4411Result<Parking4411Token>(responseStatus, obj.content)
    }
}
