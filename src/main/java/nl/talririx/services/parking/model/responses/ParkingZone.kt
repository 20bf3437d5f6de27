package nl.talririx.services.parking.model.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import app.geo.geohash.GeoHash

import nl.talririx.services.parking.model.common.Parking4411Location

/**
 * Parcelable form of a zone; the field order in writeToParcel must match createFromParcel exactly.
 */
data class ParkingZone (
    val id: String,
    val partner_id: String,
    val partner_zone_code: String,
    val geohashes: List<GeoHash>,
    val geometry_outer: List<LatLng>,
    val geometry_inner: List<List<LatLng>>,
    val parking4411Locations: List<Parking4411Location>
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every list is written as its size followed by its items, so the reader knows how many to
     * read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Zone information
        parcel.writeString(id)
        parcel.writeString(partner_id)
        parcel.writeString(partner_zone_code)

        // Geo hashes
        parcel.writeInt(geohashes.size)
        geohashes.forEach {

            // serializable objects can be written using: writeSerializable().
            parcel.writeSerializable(it)
        }

        // Outer polygon
        parcel.writeInt(geometry_outer.size)
        geometry_outer.forEach {

            // LatLng objects can be read/written using: readParcelable(getClass()) or writeParcelable(latLng, 0)
            it.writeToParcel(parcel, 0)
        }

        // Each zone can have multiple inner polygons
        parcel.writeInt(geometry_inner.size)

        // Inner polygons are nested, so each one writes its own point count before its points.
        geometry_inner.forEach { innerList ->

            // Each polygon has a list of coordinates
            parcel.writeInt(innerList.size)

            innerList.forEach { innerCoord ->

                // LatLng objects can be read/written using: readParcelable(getClass()) or writeParcelable(latLng, 0)
                innerCoord.writeToParcel(parcel, 0)
            }
        }

        // Parking locations
        parcel.writeInt(parking4411Locations.size)
        parking4411Locations.forEach { parkingLocation ->

            parkingLocation.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<ParkingZone> {

        /**
         * Reads fields in the same order they were written; any mismatch shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): ParkingZone {

            // Zone information
            val id = parcel.readString()!!
            // The non-null assertions rely on writeToParcel always writing non-null strings for
            // these fields.
            val partner_id = parcel.readString()!!
            val partner_zone_code = parcel.readString()!!

            // Geo hashes
            val geohashesSize = parcel.readInt()
            // An empty list was written as size 0, and 1..0 is an empty range, so no items are
            // read.
            val geohashes = (1..geohashesSize).map {
                parcel.readSerializable() as GeoHash
            }.toMutableList()

            // Outer polygon
            val geometryOuterSize = parcel.readInt()
            val geometryOuter = (1..geometryOuterSize).map {

                // Matches the raw it.writeToParcel call, which writes no class name, so the
                // creator is called directly.
                LatLng.CREATOR.createFromParcel(parcel)

            }.toMutableList()

            // Each zone can have multiple inner polygons
            val geometryInnerSize = parcel.readInt()

            val geometryInner = (1..geometryInnerSize).map {

                // Each polygon has a list of coordinates
                val polygonSize = parcel.readInt()

                (1..polygonSize).map {

                    LatLng.CREATOR.createFromParcel(parcel)
                }

            }.toMutableList()

            // Parking locations
            val parking4411LocationsSize = parcel.readInt()
            val parking4411Locations = (1..parking4411LocationsSize).map {

                Parking4411Location.CREATOR.createFromParcel(parcel)

            }.toMutableList()

            // Done - return the instance
            return ParkingZone(id, partner_id, partner_zone_code, geohashes, geometryOuter, geometryInner, parking4411Locations)
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<ParkingZone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Android looks up this static CREATOR field by name, so JvmField is needed to expose it.
         */
        @JvmField val CREATOR: Parcelable.Creator<ParkingZone> = ParkingZone.Creator()
    }
}
