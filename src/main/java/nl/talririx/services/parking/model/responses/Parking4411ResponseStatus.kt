/*
 * Holds a numeric status code with its text, used as the status field of the response wrappers.
 */
package nl.talririx.services.parking.model.responses

data class Parking4411ResponseStatus(
    val code: Int,
    val text: String
)
