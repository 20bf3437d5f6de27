/*
 * Wraps a single token string, with no parsing or checks.
 */
package nl.talririx.services.parking.model.common

data class Parking4411Token(
        val token: String
)
