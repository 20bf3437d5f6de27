/*
 * Pairs a response status with the login content that holds the token.
 */
package nl.talririx.services.parking.model.responses

data class Parking4411ResponseLogin(
    val status: Parking4411ResponseStatus,
    val content: Parking4411ResponseLoginContent
)
