/*
 * Pairs a response status with its Parking4411Token content as one immutable value.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.services.parking.model.common.Parking4411Token

data class Parking4411ResponseToken(
    val status: Parking4411ResponseStatus,
    val content: Parking4411Token)
