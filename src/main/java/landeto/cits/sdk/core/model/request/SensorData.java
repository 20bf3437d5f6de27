/*
 * Holds one motion sample of accelerometer and gyroscope readings with its capture time, and turns
 * a batch of samples into a motionSensorData message. Each sample's time is sent as an offset from
 * the batch's initial time. Each axis value is keyed by the name at the same index in
 * Constants.MotionSensor.COORDINATES.
 */
package landeto.cits.sdk.core.model.request;

import android.util.Log;

import landeto.cits.sdk.core.utils.Constants;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorData {
    public static final String TAG = "SensorData";

    public float[] accelerometerData;
    public float[] gyroscopeData;
    /**
     * Compared against initialDatetime, which the message labels as Unix milliseconds. The
     * two-argument constructor leaves this field at 0.
     */
    public long timestamp;

    public SensorData(float[] accelerometerData, float[] gyroscopeData) {
        this.accelerometerData = accelerometerData;
        this.gyroscopeData = gyroscopeData;
    }

    public SensorData(float[] accelerometerData, float[] gyroscopeData, long timestamp) {
        this.accelerometerData = accelerometerData;
        this.gyroscopeData = gyroscopeData;
        this.timestamp = timestamp;
    }

    /**
     * Samples are written in list order. If one sample's entry fails to build, it comes back null
     * and is appended as is, without stopping the batch.
     */
    public static JSONObject generateSensorJson(List<SensorData> sensorData, String sessionId, long initialDatetime) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("type", "motionSensorData");
            jsonObject.put("sessionID", sessionId);
            jsonObject.put("initialDateTimeUnixMS", initialDatetime);

            JSONArray dataArray = new JSONArray();
            for (SensorData data : sensorData) {
                JSONObject sensorObj = SensorData.generateSingleSensorEntry(data, initialDatetime);
                dataArray.put(sensorObj);
            }

            jsonObject.put("data", dataArray);

            return jsonObject;
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
            return null;
        }
    }

    public static JSONObject generateSingleSensorEntry(SensorData sensorData, long datetime) {
        try {
            JSONObject jsonObject = new JSONObject();
            // For example, a sample at 1700 with an initialDatetime of 1000 is sent with
            // timeOffsetMs 700.
            jsonObject.put("timeOffsetMs", sensorData.timestamp - datetime);

            // A null array leaves that sensor's object out entirely. Otherwise index i is keyed by
            // COORDINATES[i], so the array must be no longer than COORDINATES.
            if (sensorData.accelerometerData != null) {
                JSONObject accObj = new JSONObject();
                for (int i = 0; i < sensorData.accelerometerData.length; i++) {
                    accObj.put(Constants.MotionSensor.COORDINATES[i], sensorData.accelerometerData[i]);
                }
                jsonObject.put("accelerometer", accObj);
            }

            if (sensorData.gyroscopeData != null) {
                JSONObject gyrObj = new JSONObject();
                for (int i = 0; i < sensorData.gyroscopeData.length; i++) {
                    gyrObj.put(Constants.MotionSensor.COORDINATES[i], sensorData.gyroscopeData[i]);
                }
                jsonObject.put("gyroscope", gyrObj);
            }

            return jsonObject;
        } catch (JSONException e) {
            Log.e(TAG, "Error", e);
            return null;
        }
    }

    public static String generateSensorString(List<SensorData> sensorData, String sessionId, long initialDatetime) {
        JSONObject jsonObject = generateSensorJson(sensorData, sessionId, initialDatetime);
        if (jsonObject != null) {
            return jsonObject.toString();
        } else {
            return null;
        }
    }
}
