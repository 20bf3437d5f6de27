/*
 * Holds two lists: standalone locations under zoneless and ParkingResponseZone entries under
 * zones.
 */
package nl.talririx.services.parking.model.responses

data class ParkingResponseAllZones(
    val zoneless: List<ParkingResponseLocation>,
    val zones: List<ParkingResponseZone>
)
