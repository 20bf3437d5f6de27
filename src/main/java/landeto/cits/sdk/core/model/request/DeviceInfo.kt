/*
 * Immutable pair of strings naming the device's operating system and device type.
 */
package landeto.cits.sdk.core.model.request

data class DeviceInfo(
    val deviceOS: String,
    val deviceType: String
)
