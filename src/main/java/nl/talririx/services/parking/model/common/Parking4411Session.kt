/*
 * Holds one parking session, which Gson can fill from JSON by using the SerializedName keys, and
 * works out durations up to the auto-stop time kept in its details. The session can also travel
 * through a Parcel: writeToParcel writes its own fields, then hands the same parcel to the details
 * object. createFromParcel reads everything back in the same order, ending with the details
 * object's own creator. The field order on both sides must stay in step.
 */
package nl.talririx.services.parking.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.Duration
import java.util.Date

data class Parking4411Session(
    val type: String,
    val id: Int,
    val customer: String,

    @SerializedName("time_start")
    val timeStart: Date,

    @SerializedName("time_stop")
    val timeStop: Date?,

    val status: String,

    @SerializedName("cost")
    val cost: Int?,

    @SerializedName("session_cost")
    val sessionCost: Int?,

    @SerializedName("transaction_cost")
    val transactionCost: Int?,

    val details: Parking4411SessionDetails

) : Parcelable {

    /**
     * A duration of -1 ms is returned when there is no auto-stop time. Otherwise the result runs
     * from now to auto-stop. For example, with now at 10:00 and auto-stop at 10:30 it is 30
     * minutes, and it turns negative once auto-stop has passed.
     */
    fun getDurationLeft(): Duration {
        if (details.timeAutoStop == null)
            return Duration(-1L)

        val now = DateTime(System.currentTimeMillis())
        val autoStopTime = DateTime(details.timeAutoStop.time)
        return Duration(now, autoStopTime)
    }

    /**
     * The result runs from the session start to auto-stop, so a start of 09:00 and an auto-stop of
     * 11:00 give 2 hours. It uses the same -1 ms result when there is no auto-stop.
     */
    fun getMaxDuration(): Duration {
        if (details.timeAutoStop == null)
            return Duration(-1L)

        val startTime = DateTime(timeStart.time)
        val autoStopTime = DateTime(details.timeAutoStop.time)
        return Duration(startTime, autoStopTime)
    }

    /**
     * The check is an exact, case-sensitive match against the status string.
     */
    fun isStopped(): Boolean {
        return status == "stopped"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(id)
        parcel.writeString(customer)
        // Both dates are written as Serializable objects, so a null timeStop survives the round
        // trip as null.
        parcel.writeSerializable(timeStart)
        parcel.writeSerializable(timeStop)
        parcel.writeString(status)
        // Each nullable cost gets its own 1 or 0 presence marker, and its value follows only when
        // the marker is 1.
        if (cost != null) {
            parcel.writeInt(1)
            parcel.writeInt(cost)
        } else {
            parcel.writeInt(0)
        }
        if (sessionCost != null) {
            parcel.writeInt(1)
            parcel.writeInt(sessionCost)
        } else {
            parcel.writeInt(0)
        }
        if (transactionCost != null) {
            parcel.writeInt(1)
            parcel.writeInt(transactionCost)
        } else {
            parcel.writeInt(0)
        }
        // The details are written last, so createFromParcel must read them only after the three
        // cost entries.
        details.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Parking4411Session> {
        const val PARKING_SESSION_NOTIFICATION_ID = 4411
        const val DRIVING_AGAIN_NOTIFICATION_RANGE = 1000

        override fun createFromParcel(`in`: Parcel): Parking4411Session {
            return Parking4411Session(
                `in`.readString() as String, // type
                `in`.readInt(), // id
                `in`.readString() as String, // customer
                `in`.readSerializable() as Date, // time_start
                `in`.readSerializable() as Date?, // time_stop
                `in`.readString() as String, // status
                if (`in`.readInt() != 0) `in`.readInt() else null, // cost
                if (`in`.readInt() != 0) `in`.readInt() else null, // session_cost
                if (`in`.readInt() != 0) `in`.readInt() else null, // transaction_cost
                Parking4411SessionDetails.CREATOR.createFromParcel(`in`) // details
            )
        }

        override fun newArray(size: Int): Array<Parking4411Session?> {
            return arrayOfNulls(size)
        }
    }
}
