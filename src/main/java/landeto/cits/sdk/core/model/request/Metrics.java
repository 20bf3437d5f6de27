/*
 * Plain mutable holder for device metrics values, tagged with the DeviceMetrics type string; it
 * has no serialisation logic.
 */
package landeto.cits.sdk.core.model.request;

public class Metrics {
    public static final String TYPE = "DeviceMetrics";

    public int gmsStrength;
    public int batteryLevel;
    public boolean isCharging;
    public String operator;
    public String vehicleId;
}
