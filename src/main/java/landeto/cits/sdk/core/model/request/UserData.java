/*
 * Mutable holder for a user's vehicle, device info and optional user and session ids. The three
 * constructors differ only in which ids they set, leaving the rest null.
 */
package landeto.cits.sdk.core.model.request;

public class UserData {
    public VehicleInfo vehicle;
    public DeviceInfo deviceInfo;
    public String userID;
    public String sessionID;

    public UserData(VehicleInfo vehicle, DeviceInfo deviceInfo) {
        this.vehicle = vehicle;
        this.deviceInfo = deviceInfo;
    }

    public UserData(VehicleInfo vehicle, DeviceInfo deviceInfo, String userID) {
        this.vehicle = vehicle;
        this.deviceInfo = deviceInfo;
        this.userID = userID;
    }

    /**
     * The ids come as sessionID then userID, the reverse of the field order. Both are Strings, so
     * the compiler will not catch swapped arguments.
     */
    public UserData(VehicleInfo vehicle, DeviceInfo deviceInfo, String sessionID, String userID) {
        this.vehicle = vehicle;
        this.deviceInfo = deviceInfo;
        this.sessionID = sessionID;
        this.userID = userID;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getUserID() {
        return userID;
    }

    public VehicleInfo getVehicle() {
        return vehicle;
    }
}
