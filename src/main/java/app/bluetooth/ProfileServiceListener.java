package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

/**
 * Stores profile proxies in the monitor as the system connects them and clears them on disconnect.
 */
public final class ProfileServiceListener implements BluetoothProfile.ServiceListener {
    public final BluetoothMonitor monitor;

    @Override
    public void onServiceConnected(int profileType, BluetoothProfile proxy) {
        switch(profileType) {
            // Profile 1 is HEADSET and 2 is A2DP in BluetoothProfile; other profiles are ignored.
            case 1:
                // A proxy of an unexpected type is stored as null.
                BluetoothMonitor.setHeadsetProfile(this.monitor, (BluetoothHeadset)(proxy instanceof BluetoothHeadset ? proxy : null));
                break;
            case 2:
                BluetoothMonitor.setA2dpProfile(this.monitor, (BluetoothA2dp)(proxy instanceof BluetoothA2dp ? proxy : null));
                break;
        }

    }

    @Override
    public void onServiceDisconnected(int profileType) {
        switch(profileType) {
            case 1:
                // Clearing keeps a disconnected proxy from being used.
                BluetoothMonitor.setHeadsetProfile(this.monitor,(BluetoothHeadset)null);
                break;
            case 2:
                BluetoothMonitor.setA2dpProfile(this.monitor,(BluetoothA2dp)null);
        }

    }

    public ProfileServiceListener(BluetoothMonitor monitor) {
        this.monitor = monitor;
    }
}
