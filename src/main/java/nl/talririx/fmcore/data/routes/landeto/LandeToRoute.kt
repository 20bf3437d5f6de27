/*
 * Wraps one travel-time result, held in originalRouteInfo, as a map route. The constructor turns
 * its route guidance into coloured polylines and then into a flat point list, from which the
 * origin and destination are read. getEvents turns its traffic events into map markers. The result
 * is also what equality compares, and it is written to a parcel after the base route's own fields.
 */
package nl.talririx.fmcore.data.routes.landeto

import android.graphics.Color
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import app.map.marker.LocationMarker
import be.landeto.commons.http.model.traveltimes.PersonalTravelTimeWithRouteInformation
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import nl.talririx.fmcore.data.routes.BaseRoute

class LandeToRoute : BaseRoute, Parcelable {
    val originalRouteInfo: PersonalTravelTimeWithRouteInformation

    override fun getEvents(): List<LocationMarker>
        {
            // Only traffic events of categories 1 to 4 are shown
            val eventsFromRoute = arrayListOf<LocationMarker>()
            val desiredCategories = listOf(1, 2, 3, 4)
            // Events with no category are dropped. Each kept event becomes a marker at its
            // coordinate, labelled with road and direction joined by " - ", and carrying its
            // traffic message.
            originalRouteInfo?.trafficEvents?.filter { event ->
                event?.CategoryCode != null && desiredCategories.contains(event.CategoryCode)
            }?.forEach { event ->
                eventsFromRoute.add(LocationMarker(LatLng(
                        event.position.coordinate.latitude, event.position.coordinate.longitude), event.FreeText.Road + " - " + event.FreeText.Direction, event.FreeText.TrafficMessage))
            }
            return eventsFromRoute
        }

    constructor(originalRouteInfo: PersonalTravelTimeWithRouteInformation) : super() {
        this.originalRouteInfo = originalRouteInfo
        routeId = originalRouteInfo.id.toString()

        polylines = ArrayList()

        // Sums each guidance part's length divided by 1000 over all parts; the total is stored as
        // startTime below.
        var stepIdentifier = 0.0
        originalRouteInfo.routeGuidance?.forEach { part ->
            stepIdentifier += part.length / 1000
            // Each visualization segment becomes its own PolylineOptions in its own colour, so one
            // guidance part can add several polylines. Color.parseColor throws
            // IllegalArgumentException for a colour string it cannot parse.
            val newPolyline = part.routeVisualization.map { encodedPolyLine ->
                val locations = decodePoly(encodedPolyLine.points)
                val builder = PolylineOptions()

                for (loc in locations) {
                    builder.add(LatLng(loc.latitude, loc.longitude))
                }
                builder.color(Color.parseColor(encodedPolyLine.color))
                builder
            }
            polylines!!.addAll(newPolyline)
        }
        startTime = stepIdentifier.toLong()
        endTime = originalRouteInfo.totalActualTt
        duration = originalRouteInfo.totalDelay
        description = originalRouteInfo.fromName ?: ""
        displayName = originalRouteInfo.toName ?: ""
        points = ArrayList()

        // Points are joined in polyline order, so getOrigin returns the first point of the first
        // segment and getDestination the last point of the last. With no route guidance both lists
        // stay empty and both getters return null.
        polylines!!.forEach {polyOption ->
            points!!.addAll(polyOption.points)
        }
    }

    // Derived from the route points; assigning has no effect
    override fun getDestination(): LatLng?
        = points?.lastOrNull()
    override fun setDestination(value: LatLng?) {}

    // Derived from the route points; assigning has no effect
    override fun getOrigin(): LatLng?
        = points?.firstOrNull()
    override fun setOrigin(value: LatLng?) {}

    /**
     * Two routes are equal when their travel-time results are equal, whatever the base route
     * fields hold.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is LandeToRoute) {
            originalRouteInfo.equals(other.originalRouteInfo)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /** Decodes an encoded polyline string into locations. */
    private fun decodePoly(encoded: String): List<Location> {
        val poly = ArrayList<Location>()
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0
        // Reads the common encoded polyline format. Each value is a run of 5-bit chunks, least
        // significant first, where each character minus 63 gives a chunk and 0x20 means another
        // chunk follows. The lowest bit of the result flags a negative value, and each value is a
        // delta from the previous point. For example, '?' (63) gives chunk 0, a delta of 0. Input
        // must hold complete latitude/longitude pairs, or indexing runs past the end and throws.
        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            do {
                b = encoded[index++].toInt() - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)
            lat += if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)

            shift = 0
            result = 0
            do {
                b = encoded[index++].toInt() - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)
            lng += if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)

            // Coordinates are integers scaled by 100000, so an accumulated lat of 5212345 becomes
            // 52.12345.
            val location = Location("generated")
            location.latitude = lat.toFloat() / 100000.0
            location.longitude = lng.toFloat() / 100000.0
            poly.add(location)
        }
        return poly
    }

    /** Flags. */
    override fun describeContents(): Int  = 0

    /** Save data to parcelable. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Base fields are written first and the result last. The parcel constructor reads in the
        // same order, so the two must change together.
        super.writeToParcel(dest, flags)
        dest.writeSerializable(originalRouteInfo)
    }

    /** Constructor with parcelable. */
    constructor(parcel: Parcel) : super(parcel) {
        originalRouteInfo = parcel.readSerializable() as PersonalTravelTimeWithRouteInformation
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandeToRoute> = RouteCreator()
    }

    /** CREATOR, part of the parcelable interface. */
    class RouteCreator : Parcelable.Creator<LandeToRoute> {

        /** Create a route from parcel. */
        override fun createFromParcel(source: Parcel): LandeToRoute = LandeToRoute(source)

        /** Create a route array. */
        override fun newArray(size: Int): Array<LandeToRoute?> = arrayOfNulls(size)
    }
}
