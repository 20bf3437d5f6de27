/*
 * Holds the access token string carried by a login response.
 */
package nl.talririx.services.parking.model.responses

data class Parking4411ResponseLoginContent(
    val access_token: String
)
