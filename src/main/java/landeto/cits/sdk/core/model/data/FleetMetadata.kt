/*
 * Models fleet vehicle metadata, its physical parameters and ADR codes, and turns it into JSON
 * through Gson reflection, so property names become the keys shown in the example.
 */
package landeto.cits.sdk.core.model.data

import landeto.cits.sdk.core.interfaces.CITSLogger

import com.google.gson.Gson

/**
  * Example json.
  * {
  * "type": 0,
  * "vehicleParameters": {
  * "weight": 21.0,
  * "height": 3.7,
  * "width": 2.5,
  * "axles": 5,
  * "euroClass": 5
  * },
  * "adr": {
  * "dangerCode": "33",
  * "unNumber": "2014"
  * }
  * }
 */
data class FleetMetadata(
  // Defaults to 0
  val type: Int = 0,
  val vehicleParameters: VehicleParameters,
  val adr: ADR
) {

  companion object {
    const val TAG = "FleetMetaData"
  }


  data class VehicleParameters(
    val weight: Float,
    val height: Float,
    val width: Float,
    val axles: Int,
    val euroClass: Int
  )

  data class ADR(
    val dangerCode: String,
    val unNumber: String
  )

  fun getJsonString(): String? {
    /**
     * A new Gson is built on each call, and any exception is logged under TAG and returned as
     * null, so callers must handle a null string.
     */
    return try {
        Gson().toJson(this)
    } catch (e: Exception) {
      CITSLogger.logError(TAG, "Error creating fleet metadata JSON string")
      null
    }
  }
}
