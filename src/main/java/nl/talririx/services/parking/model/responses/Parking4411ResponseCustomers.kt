/*
 * Pairs a response status with the list of customers it returns.
 */
package nl.talririx.services.parking.model.responses

import nl.talririx.services.parking.model.common.Parking4411Customer

data class Parking4411ResponseCustomers(
    val status: Parking4411ResponseStatus,
        val content: List<Parking4411Customer>
)
