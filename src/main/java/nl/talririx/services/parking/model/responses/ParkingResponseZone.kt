/*
 * Describes one zone by partner codes, geohash strings, nested Double-list geometry, and ticket
 * machines given as ParkingResponseLocation points.
 */
package nl.talririx.services.parking.model.responses

data class ParkingResponseZone(
    val id: String,
    val partner_id: String,
    val partner_zone_code: String,
    val geohashes: List<String>,
    val geometry: List<List<List<Double>>>,
    val ticket_machines: List<ParkingResponseLocation>
    )
