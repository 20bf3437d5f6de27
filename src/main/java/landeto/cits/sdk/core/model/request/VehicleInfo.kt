package landeto.cits.sdk.core.model.request

/**
 * Data class holding the vehicle's type and dimensions
 * @param [vehicleType] Vehicle type
 * @param [vehicleSubType] Vehicle sub-type
 * @param [vehicleWeight] Total weight of the vehicle
 * @param [vehicleWidth] Total width of the vehicle
 * @param forceVehicleTypes Whether the given vehicle type is forced instead of getting all possible values
 * @param [vehicleLength] Total length of the vehicle
 * @param [vehicleHeight] Total height of the vehicle
 */
data class VehicleInfo(
        var vehicleType: String,
        var vehicleSubType: String?,
        val forceVehicleTypes: Boolean,
        val vehicleWeight: Int = 0,
        val vehicleWidth: Double = 0.0,
        val vehicleLength: Double = 0.0,
        val vehicleHeight: Double = 0.0
)
