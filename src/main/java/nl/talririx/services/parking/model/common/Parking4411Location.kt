/*
 * Holds one parking location record and lets it travel between Android components through a
 * Parcel, and turns its lat and lng into either an Android Location or a Maps LatLng.
 * writeToParcel and CREATOR.createFromParcel form a pair: fields are written and read back one
 * after another in the same order, so any change to one must be matched in the other.
 */
package nl.talririx.services.parking.model.common

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import app.config.contract.AppUtils

data class Parking4411Location(
    val type: String?,
    val id: Int,
    val code: String,
    val b2c_code: String,
    val partner_id: String?,
    val street_name: String?,
    val description: String?,
    var lat: Double,
    var lng: Double,
    val rate_info: String?,
    val distance: Float?,
    val zone_code: String?
) : Parcelable {

    /**
     * Two locations match when their ids are equal, whatever their other fields hold; the
     * generated data class equals compares every field instead.
     */
    fun contains(parking4411Location: Parking4411Location): Boolean {
        return id == parking4411Location.id
    }

    fun getTitle(): String {
        return b2c_code
    }

    /**
     * The location is built from the current lat and lng each time, so later changes to these var
     * fields show up in new results.
     */
    fun getLocation(): Location {
        return AppUtils.Helpers.createLocation(lat, lng)
    }

    fun toLatLng(): LatLng {
        return LatLng(lat, lng)
    }

    /**
     * Parcels hold no field names, only position, so this order must match the argument order in
     * createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(b2c_code)
        parcel.writeString(partner_id)
        parcel.writeString(street_name)
        parcel.writeString(description)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(rate_info)
        // A nullable Float is stored as a 1 or 0 presence marker, followed by the value only when
        // it is present; createFromParcel reads the marker first to decide whether to read a
        // float.
        if (distance != null) {
            parcel.writeInt(1)
            parcel.writeFloat(distance)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(zone_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Parking4411Location> {
        override fun createFromParcel(`in`: Parcel): Parking4411Location {
            return Parking4411Location(
                `in`.readString(), // type
                `in`.readInt(), // id
                `in`.readString() as String, // code
                `in`.readString() as String, // b2c_code
                `in`.readString(), // partner_id
                `in`.readString(), // street_name
                `in`.readString(), // description
                `in`.readDouble(), // lat
                `in`.readDouble(), // lon
                `in`.readString(), // rate_info
                if (`in`.readInt() != 0) `in`.readFloat() else null, // distance
                `in`.readString() // zone_code
            )
        }

        override fun newArray(size: Int): Array<Parking4411Location?> {
            return arrayOfNulls(size)
        }
    }
}
