/*
 * Carries the details of one parking session, mapped from JSON names through Gson's SerializedName
 * and made Parcelable so Android components can pass it between them. writeToParcel writes the
 * eleven fields in a fixed order, and the Creator reads them back in that same order, so the two
 * sequences must always change together.
 */
package nl.talririx.services.parking.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Parking4411SessionDetails(
        val type          : String,
        @SerializedName("time_auto_stop")
        val timeAutoStop  : Date?,
        @SerializedName("licenseplate")
        val licensePlate  : String,
        @SerializedName("licenseplate_name")
        val licensePlateName: String?,
        @SerializedName("ticket_number")
        val ticketNumber  : String?,
        val partner       : String,
        @SerializedName("partner_id")
        val partnerId     : Int,
        @SerializedName("dayticket")
        val dayTicket     : Boolean,
        @SerializedName("free_session")
        val freeSession   : Boolean,
        @SerializedName("location_code")
        val locationCode  : String,
        @SerializedName("rate_info")
        val rateInfo      : String?
): Parcelable {
class Creator: Parcelable.Creator<Parking4411SessionDetails> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them. The !! on type,
         * licensePlate, partner and locationCode throws if a null was written, while the other
         * strings and the Date stay nullable.
         */
        override fun createFromParcel(parcel: Parcel): Parking4411SessionDetails = Parking4411SessionDetails(
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                parcel.readString()!!,
                parcel.readString()
        )

        override fun newArray(size: Int): Array<Parking4411SessionDetails?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Parking4411SessionDetails> = Creator()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeSerializable(timeAutoStop)
        parcel.writeString(licensePlate)
        parcel.writeString(licensePlateName)
        parcel.writeString(ticketNumber)
        parcel.writeString(partner)
        parcel.writeInt(partnerId)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (dayTicket) 1 else 0)
        parcel.writeInt(if (freeSession) 1 else 0)
        parcel.writeString(locationCode)
        parcel.writeString(rateInfo)
    }
}
