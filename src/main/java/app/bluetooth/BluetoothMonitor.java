package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;

/**
 * Tracks Bluetooth device addresses from connection broadcasts and holds headset and A2DP profile
 * proxies once they connect.
 */
public final class BluetoothMonitor {
    public static final KProperty[] propertyRefs;

    public final Lazy bluetoothAdapterLazy;
    public static final IntentFilter connectionFilter;
    public BluetoothHeadset headsetProfile;
    public BluetoothA2dp a2dpProfile;
    public static final IntentHelper companion;

    // Addresses of devices reported as connected or found; removed again on disconnect.
    public HashSet<String> connectedAddresses = new HashSet<>();

    public final BroadcastReceiver receiver = (BroadcastReceiver)(new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent != null ? intent.getAction() : null;
            if (action != null) {
                // Switching on the hash picks a case quickly; the equals checks make colliding
                // strings return without effect.
                switch(action.hashCode()) {
                    case -301431627:
                        if (!action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                            return;
                        }
                        // Connected and found both fall through to adding the address below.
                        break;
                    case 1167529923:
                        if (!action.equals("android.bluetooth.device.action.FOUND")) {
                            return;
                        }
                        break;
                    case 1821585647:
                        if (action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                            BluetoothDevice disconnectedDevice = BluetoothMonitor.companion.getDevice(intent);
                            if (disconnectedDevice != null) {
                                String disconnectedAddress = disconnectedDevice.getAddress();
                                if (disconnectedAddress != null) {
                                    // A disconnect removes the address; unknown addresses are
                                    // ignored.
                                    getConnectedAddresses(BluetoothMonitor.this).remove(disconnectedAddress);
                                }
                            }

                            return;
                        }
                        return;
                    default:
                        return;
                }

                // Devices without a device extra or without an address are skipped.
                BluetoothDevice device = BluetoothMonitor.companion.getDevice(intent);
                if (device != null) {
                    String address = device.getAddress();
                    if (address != null) {
                        getConnectedAddresses(BluetoothMonitor.this).add(address);
                    }
                }
            }

        }
    });

    public final ProfileServiceListener profileListener = new ProfileServiceListener(this);

    public final BluetoothAdapter getBluetoothAdapter() {
        Lazy adapterLazy = this.bluetoothAdapterLazy;
        // The property reference is read but not needed to get the value.
        KProperty property = propertyRefs[0];
        return (BluetoothAdapter)adapterLazy.getValue();
    }

    public static final HashSet getConnectedAddresses(BluetoothMonitor monitor) {
       return monitor.connectedAddresses;
    }

    public static final void setA2dpProfile(BluetoothMonitor monitor, BluetoothA2dp a2dpProfile) {
        monitor.a2dpProfile = a2dpProfile;
    }

    public static final void setHeadsetProfile(BluetoothMonitor monitor, BluetoothHeadset headsetProfile) {
        monitor.headsetProfile = headsetProfile;
    }

    static {
        // Property reference for the lazily created adapter.
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BluetoothMonitor.class), "bluetoothAdapter", "getBluetoothAdapter()Landroid/bluetooth/BluetoothAdapter;");
        Reflection.property1(adapterProperty);
        propertyRefs = new KProperty[]{adapterProperty};
        companion = new IntentHelper((DefaultConstructorMarker)null);
        // Filter for the three actions handled by the receiver; register the receiver with it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.FOUND");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        connectionFilter = filter;
    }

    public static final class IntentHelper {
        public IntentHelper(DefaultConstructorMarker marker) {
        }

        public final BluetoothDevice getDevice(Intent intent) {
            boolean hasDevice = intent.hasExtra("android.bluetooth.device.extra.DEVICE");
            BluetoothDevice device = null;
            if (hasDevice) {
                // Any extra that is not a BluetoothDevice yields null instead of a cast failure.
                Object extra = intent.getExtras().get("android.bluetooth.device.extra.DEVICE");
                device = (BluetoothDevice)(extra instanceof BluetoothDevice ? extra : null);
            }

            return device;
        }
    }

    public BluetoothMonitor() {
        // The default adapter is looked up on first access, not at construction.
        this.bluetoothAdapterLazy = LazyKt.lazy(DefaultAdapterProvider.instance);
    }
}
