package nl.talririx.services.parking

import app.result.parking.Parking4411Result
import nl.talririx.services.parking.model.common.Parking4411Location
import nl.talririx.services.parking.model.responses.Parking4411ResponseParkingLocations
import okhttp3.Response

/**
 * An action that parses a [Parking4411Location] list from the HTTP response
 * and adds the locations with distinct coordinates to the result
 *
 */
class ParkingLocationsMergeAction(private val response: Response?,
                                  private val result: Parking4411Result<ArrayList<Parking4411Location>>) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val gsonObj = Parking4411Api.getGson()
        val obj = gsonObj.fromJson(response?.body()?.string(), Parking4411ResponseParkingLocations::class.java)
        val parkingLocations: List<Parking4411Location> = obj.content
        val uniqueParkingLocations = mutableSetOf<Pair<Double, Double>>()
        // set.add returns false for a coordinate pair already seen, so only the first location at
        // each exact lat/lng is kept. Example: three entries with two sharing a point become two.
        val distinctList = parkingLocations.filter { uniqueParkingLocations.add(Pair(it.lat, it.lng)) }
        // This returns whether the list changed; it is false when the response had no locations.
        return result.content.addAll(distinctList)

    }

}
