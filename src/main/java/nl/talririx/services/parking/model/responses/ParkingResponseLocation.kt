/*
 * Describes one point location: partner ids and name, a code, a description, and coordinates as a
 * Double list.
 */
package nl.talririx.services.parking.model.responses

data class ParkingResponseLocation(
    val id: String,
    val partner_id: String,
    val partner_name: String,
    val coordinates: List<Double>,
    val b2c_code: String,
    val description: String
)
