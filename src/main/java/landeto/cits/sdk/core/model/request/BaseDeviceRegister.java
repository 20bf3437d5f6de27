/*
 * Builds the JSON body shared by device registration and metadata update messages, with the
 * top-level type string supplied by the subclass helpers. The vehicle and device sections fall
 * back to fixed default values when their input is null. The metadata section is filled only when
 * metadata is given, and the user and client fields are added only when present. Any failure is
 * logged and turns into a null result, so callers must check for null before serialising.
 */
package landeto.cits.sdk.core.model.request;

import android.util.Log;

import org.json.JSONObject;

public abstract class BaseDeviceRegister {
    public static final String TAG = "BaseDeviceRegister";

    public static JSONObject generateRegistration(String type, VehicleInfo vehicleInfo, VehicleMetaData vehicleMetaData, DeviceInfo deviceInfo, String userId, String sessionID, boolean isPriority, String clientId, String clientSecret) {
        JSONObject jsonObject = new JSONObject();
        JSONObject vehicleInfoObj = new JSONObject();
        JSONObject vehicleMetaDataObj = new JSONObject();
        JSONObject deviceInfoObj = new JSONObject();

        // Vehicle data default
        String default_vehicleType = "Car";
        String default_vehicleSubType = "";
        int default_vehicleWeight = 1234;
        int default_vehicleWidth = 2;
        double default_vehicleLength = 2.11;
        double default_vehicleHeight = 1.55;

        // Device data default
        String default_deviceOS = "Android";
        String default_deviceType = "testDevice";

        // The catch covers every put below. org.json throws on a NaN or infinite double, so such a
        // value makes the whole method return null rather than a partial object.
        try {
            jsonObject.put("type", type);

            // A null vehicleInfo sends the fixed defaults above. A non-null one has all six fields
            // copied from its getters, with no fallback for individual fields.
            if (vehicleInfo == null) {
                vehicleInfoObj.put("vehicleType", default_vehicleType);
                vehicleInfoObj.put("vehicleSubType", default_vehicleSubType);
                vehicleInfoObj.put("vehicleWeight", default_vehicleWeight);
                vehicleInfoObj.put("vehicleWidth", default_vehicleWidth);

                vehicleInfoObj.put("vehicleLength", default_vehicleLength);
                vehicleInfoObj.put("vehicleHeight", default_vehicleHeight);
            } else {
                vehicleInfoObj.put("vehicleType", vehicleInfo.getVehicleType());
                vehicleInfoObj.put("vehicleSubType", vehicleInfo.getVehicleSubType());
                vehicleInfoObj.put("vehicleWeight", vehicleInfo.getVehicleWeight());
                vehicleInfoObj.put("vehicleWidth", vehicleInfo.getVehicleWidth());

                vehicleInfoObj.put("vehicleLength", vehicleInfo.getVehicleLength());
                vehicleInfoObj.put("vehicleHeight", vehicleInfo.getVehicleHeight());
            }

            /** start optional item */
            if (vehicleMetaData != null) {
                JSONObject adrObj = new JSONObject();
                adrObj.put("hazardIdentificationNumber", vehicleMetaData.getHazardIdentificationNumber());
                adrObj.put("unNumber", vehicleMetaData.getUnNumber());

                JSONObject logisticsObj = new JSONObject();
                logisticsObj.put("adr", adrObj);

                vehicleMetaDataObj.put("logistics", logisticsObj);

                vehicleMetaDataObj.put("axlesCount", vehicleMetaData.getAxlesCount());

                vehicleMetaDataObj.put("euroClass", vehicleMetaData.getEuroClass());
            }
            /** end optional item */

            if (deviceInfo == null) {
                deviceInfoObj.put("deviceOS", default_deviceOS);
                deviceInfoObj.put("deviceType", default_deviceType);
            } else {
                deviceInfoObj.put("deviceOS", deviceInfo.getDeviceOS());
                deviceInfoObj.put("deviceType", deviceInfo.getDeviceType());
            }

            jsonObject.put("vehicleInfo", vehicleInfoObj);
            jsonObject.put("vehicleMetadata", vehicleMetaDataObj);
            jsonObject.put("deviceInfo", deviceInfoObj);
            // org.json drops a key whose value is null, so a null sessionID leaves "sessionID" out
            // of the message instead of sending a JSON null.
            jsonObject.put("sessionID", sessionID);

            if (userId != null) {
                jsonObject.put("userID", userId);
            }
            // Both credentials must be non-null. For example, clientId "a" with a null
            // clientSecret sends neither isPriority nor either credential.
            if (clientId != null && clientSecret != null) {
                jsonObject.put("isPriority", isPriority);
                jsonObject.put("clientId", clientId);
                jsonObject.put("clientSecret", clientSecret);
            }
            return jsonObject;
        } catch (Exception e) {
            Log.e(TAG, "Error", e);
            return null;
        }
    }
}
