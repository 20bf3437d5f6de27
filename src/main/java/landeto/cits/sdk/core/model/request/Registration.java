/*
 * Produces DeviceRegistration messages by passing this type string to the shared builder in
 * BaseDeviceRegister. It returns either the JSONObject or its string, where null means the build
 * failed.
 */
package landeto.cits.sdk.core.model.request;

import org.json.JSONObject;

public class Registration extends BaseDeviceRegister {
    public static final String TAG = "Registration";
    public static final String TYPE = "DeviceRegistration";

    public static JSONObject generateRegistration(VehicleInfo vehicleInfo, VehicleMetaData vehicleMetaData, DeviceInfo deviceInfo, String userId, String sessionID, boolean isPriority, String clientId, String clientSecret) {
        return BaseDeviceRegister.generateRegistration(TYPE, vehicleInfo, vehicleMetaData, deviceInfo, userId, sessionID, isPriority, clientId, clientSecret);
    }

    public static String generateRegistrationStr(VehicleInfo vehicleInfo, VehicleMetaData vehicleMetaData, DeviceInfo deviceInfo, String userId, String sessionID, boolean isPriority, String clientId, String clientSecret) {
        JSONObject jsonObject = generateRegistration(vehicleInfo, vehicleMetaData, deviceInfo, userId, sessionID, isPriority, clientId, clientSecret);
        if (jsonObject != null) {
            return jsonObject.toString();
        } else {
            return null;
        }
    }

    /**
     * Registration with only a user id. The vehicle and device sections fall back to the builder's
     * defaults and vehicleMetadata is an empty object. sessionID, isPriority and the client
     * credentials are all left out.
     */
    public static String generateRegistrationStr(String userId) {
        JSONObject jsonObject = generateRegistration(null, null, null, userId, null, false, null,null);
        if (jsonObject != null) {
            return jsonObject.toString();
        } else {
            return null;
        }

    }
}
