/*
 * Wraps a single message string, with a constant to compare that message against.
 */
package nl.talririx.services.parking.model.common

data class Parking4411Error(val message: String) {

    companion object {
        const val INVALID_PAYMENT_METHOD = "payment_method_not_eligible"
    }
}
