/*
 * Holds one license plate record; Gson maps the company_car and last_used keys, and lastUsed may
 * be null.
 */
package nl.talririx.services.parking.model.common

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Parking4411LicensePlate(
    val number: String,
    val name: String,
    @SerializedName("company_car") val isCompanyCar: Boolean,
    @SerializedName("last_used") val lastUsed: Date?)
