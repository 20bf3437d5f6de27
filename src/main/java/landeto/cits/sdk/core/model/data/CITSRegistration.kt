/*
 * Holds the vehicle, device and session details for one registration; only vehicle info, device
 * info and session ID are required, and every other field has a default.
 */
package landeto.cits.sdk.core.model.data

import landeto.cits.sdk.core.model.request.DeviceInfo
import landeto.cits.sdk.core.model.request.VehicleInfo
import landeto.cits.sdk.core.model.request.VehicleMetaData

data class CITSRegistration(
  val vehicleInfo: VehicleInfo,
  val vehicleMetaData: VehicleMetaData?,
  val deviceInfo: DeviceInfo,
  val sessionId: String,
  val userId: String? = null,
  val providerId: Long? = null,
  val hasActiveRoute: Boolean = false,
  val shouldRequestPriority: Boolean = false,
  val priorityId: String? = null) {

  /**
   * A null user, provider or priority ID leaves its brackets empty; vehicle and device info are
   * left out of this text.
   */
  fun debugDescription(): String = "Session ID [$sessionId] UserID [${userId ?: ""}] ProviderID [${providerId ?: ""}] PriorityID [${priorityId ?: ""}]"
}
