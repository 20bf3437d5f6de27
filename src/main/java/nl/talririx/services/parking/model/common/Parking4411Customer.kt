/*
 * Holds one customer record for Gson (de)serialization; @SerializedName maps snake_case JSON keys
 * such as billing_street onto camelCase properties, while unannotated properties use their own
 * names as keys.
 */
package nl.talririx.services.parking.model.common

import com.google.gson.annotations.SerializedName

/**
 * Only company and paymentMethod are declared nullable; every other property is non-null in
 * Kotlin.
 */
data class Parking4411Customer(
    val id: Int,
    val number: String,
    val type: String,
    @SerializedName("firstname") val firstName: String,
    @SerializedName("lastname")val lastName: String,
    val company: String?,
    val street: String,
    val postal: String,
    val city: String,
    val country: String,
    @SerializedName("billing_street") val billingStreet: String,
    @SerializedName("billing_postal") val billingPostal: String,
    @SerializedName("billing_city") val billingCity: String,
    @SerializedName("billing_country") val billingCountry: String,
    @SerializedName("billing_fax") val billingFax: String,
    @SerializedName("allowed_to_start_session") val allowedToStartSession: Boolean,
    @SerializedName("payment_method") val paymentMethod: String?
) {
    /**
     * String values to compare with type and paymentMethod; no code here checks that those fields
     * hold them.
     */
    companion object {
        const val TYPE_EASY = "easy"
        const val TYPE_PRO = "pro"
        const val DEFAULT_PAYMENT_METHOD = "telco"
    }
}
