package landeto.cits.sdk.core.model.request

/**
 * Data class holding additional vehicle data
 * @param [hazardIdentificationNumber] Hazard identification number of the transported goods
 * @param [unNumber] UN number of the transported goods
 * @param [axlesCount] Axles count
 * @param [euroClass] Euro class
 */
data class VehicleMetaData(
        var hazardIdentificationNumber: String,
        var unNumber: String,
        var axlesCount: Short,
        var euroClass: Short
)
