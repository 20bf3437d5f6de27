/*
 * Pairs a response status with the logout content and its result.
 */
package nl.talririx.services.parking.model.responses

data class Parking4411ResponseLogout(
    val status: Parking4411ResponseStatus,
        val content: Parking4411ResponseLogoutContent
)
