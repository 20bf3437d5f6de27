/*
 * Pairs a response status with one parking session as its content.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.services.parking.model.common.Parking4411Session

data class Parking4411ResponseSession(
    val status: Parking4411ResponseStatus,
        val content: Parking4411Session
)
