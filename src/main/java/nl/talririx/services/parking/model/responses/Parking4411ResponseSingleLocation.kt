/*
 * Pairs a response status with exactly one location rather than a list.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.services.parking.model.common.Parking4411Location

data class Parking4411ResponseSingleLocation(
    val status: Parking4411ResponseStatus,
        val content: Parking4411Location
)
