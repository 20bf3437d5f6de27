/*
 * Groups a status value with a list of sessions and holds no logic.
 */
package nl.talririx.services.parking.model.response

import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.services.parking.model.responses.Parking4411ResponseStatus

data class Parking4411ResponseSessions(
        val status : Parking4411ResponseStatus,
        val content: List<Parking4411Session>
)
