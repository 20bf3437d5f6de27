/*
 * Parses the body of an OK response as a session reply and stores its content, paired with the
 * status the task received, as the element of the holder shared with SessionByIdTask.
 */
package nl.talririx.services.parking

import app.model.PaymentStatus
import app.result.parking.Parking4411Result
import kotlin.jvm.internal.Ref
import nl.talririx.services.parking.model.responses.Parking4411ResponseSession
import okhttp3.Response
import nl.talririx.services.parking.model.common.Parking4411Session

/**
 * An action that parses a [Parking4411Session] from the HTTP response
 *
 */
class SessionByIdAction(private val response: Response?,
                        private val result: Ref.ObjectRef<Parking4411Result<*>>,
                        private val responseStatus: PaymentStatus?) : Function0<Unit> {
    override fun invoke() {
        val gsonObj = Parking4411Api.getGson()
        val obj = gsonObj.fromJson(response?.body()?.string(), Parking4411ResponseSession::class.java)
        // No embedded status code is checked here; the null-content placeholder is replaced as
        // soon as the parsed content is read.
        result.element = Parking4411Result<Parking4411Session>(responseStatus, obj.content)
    }
}
