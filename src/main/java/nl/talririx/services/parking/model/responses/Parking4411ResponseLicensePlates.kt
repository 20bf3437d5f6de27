/*
 * Pairs a response status with the list of license plates returned.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.services.parking.model.common.Parking4411LicensePlate

data class Parking4411ResponseLicensePlates(
    val status: Parking4411ResponseStatus,
        val content: List<Parking4411LicensePlate>
)
