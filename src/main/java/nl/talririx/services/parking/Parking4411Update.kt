/*
 * Holds the parking state passed between callers: whether the user is in a zone, the active
 * session and the current zone.
 */
package nl.talririx.services.parking

import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.services.parking.model.responses.ParkingZone

data class Parking4411Update(var isInParkingZone: Boolean,
                             var activeParkingSession: Parking4411Session?,
                             var currentParkingZone: ParkingZone?)
