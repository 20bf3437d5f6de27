/*
 * Produces DeviceMetadataUpdate messages by passing this type string to the shared builder in
 * BaseDeviceRegister. The string forms hand back null unchanged when the build failed.
 */
package landeto.cits.sdk.core.model.request;

import org.json.JSONObject;

public class DeviceMetadataUpdate extends BaseDeviceRegister {
    public static final String TYPE = "DeviceMetadataUpdate";

    public static JSONObject generateDeviceMetadataUpdate(VehicleInfo vehicleInfo, VehicleMetaData vehicleMetaData, DeviceInfo deviceInfo, String userId, String sessionID, boolean isPriority, String clientId, String clientSecret) {
        return BaseDeviceRegister.generateRegistration(TYPE, vehicleInfo, vehicleMetaData, deviceInfo, userId, sessionID, isPriority, clientId, clientSecret);
    }

    public static String generateDeviceMetadataUpdateStr(VehicleInfo vehicleInfo, VehicleMetaData vehicleMetaData, DeviceInfo deviceInfo, String userId, String sessionID, boolean isPriority, String clientId, String clientSecret) {
        JSONObject jsonObject = generateDeviceMetadataUpdate(vehicleInfo, vehicleMetaData, deviceInfo, userId, sessionID, isPriority, clientId, clientSecret);
        if (jsonObject != null) {
            return jsonObject.toString();
        } else {
            return null;
        }
    }

    /**
     * Short form for callers that only have a user id. Every other argument is null or false, so
     * the message carries the default vehicle and device sections and an empty vehicleMetadata. It
     * has no sessionID, isPriority or client fields.
     */
    public static String generateDeviceMetadataUpdateStr(String userId) {
        JSONObject jsonObject = generateDeviceMetadataUpdate(null, null, null, userId, null, false, null, null);
        if (jsonObject != null) {
            return jsonObject.toString();
        } else {
            return null;
        }

    }
}
