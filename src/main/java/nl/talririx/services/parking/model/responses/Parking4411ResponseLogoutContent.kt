/*
 * Holds the logout result, which Gson reads from the JSON key "ok".
 */
package nl.talririx.services.parking.model.responses

import com.google.gson.annotations.SerializedName

data class Parking4411ResponseLogoutContent(
    @SerializedName("ok")
    val result: Boolean
)
